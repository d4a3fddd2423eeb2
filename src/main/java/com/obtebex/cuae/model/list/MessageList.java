/*
 * Builds a list of Message objects from JSON and can reorder it in place so the most recent
 * appear-at dates come first.
 */
package com.obtebex.cuae.model.list;

import com.obtebex.cuae.model.Message;
import com.obtebex.cuae.util.DateTimeUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList extends ListResource<Message> {

  public static final String TAG = MessageList.class.getSimpleName();

  public MessageList() {

  }

  public MessageList(String json) throws JSONException {
    super(json);
  }

  public MessageList(JSONArray json) throws JSONException {
    super(json);
  }

  /**
   * Sort the list by the {@link Message}'s appear_at date (descending).
   */
  public void sortByAppearAt() {
    // Sorts the shared backing list in place, so anyone holding getList sees the new order.
    Collections.sort(list, new Comparator<Message>() {
      @Override
      public int compare(Message lhs, Message rhs) {
        // Parses both dates on every comparison, so a sort does this parsing once per pair it
        // compares, not once per message.
        Calendar cLhs = DateTimeUtil.parseISO8601Date(lhs.getAppearAt());
        Calendar cRhs = DateTimeUtil.parseISO8601Date(rhs.getAppearAt());
        // If lhs is earlier, it returns 1, which puts rhs first, so later messages lead. Equal
        // dates return 0, and the stable sort keeps their original order.
        if (cLhs.before(cRhs)) {
          return 1;
        }
        if (cLhs.after(cRhs)) {
          return -1;
        }
        return 0;
      }
    });
  }

  @Override
  public Message fromJson(JSONObject json) throws JSONException {
    return new Message(json);
  }

}
