/*
 * Holds Transaction objects parsed from JSON or restored from a Parcel, and can split them by
 * status. getSubList turns each transaction's summary status string into a TransactionStatus and
 * copies the matching transactions into a new list. It leaves this list unchanged.
 */
package com.obtebex.cuae.model.cachet.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.cachet.Transaction;
import com.obtebex.cuae.model.cachet.TransactionStatus;
import com.obtebex.cuae.model.list.ListResource;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionList extends ListResource<Transaction> implements Parcelable {

  public static final String TAG = TransactionList.class.getSimpleName();

  public TransactionList() {

  }

  public TransactionList(JSONArray json) throws JSONException {
    super(json);
  }

  public TransactionList(String jsonString) throws JSONException {
    super(jsonString);
  }

  /**
   * Must read exactly what writeToParcel writes, which is one list. The Transaction class loader
   * is passed so the elements can be recreated.
   */
  private TransactionList(Parcel source) {
    ArrayList<Transaction> list = new ArrayList<Transaction>();
    source.readList(list, Transaction.class.getClassLoader());
    setList(list);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(getList());
  }

  public static final Parcelable.Creator<TransactionList> CREATOR = new Parcelable.Creator<TransactionList>() {

    @Override
    public TransactionList createFromParcel(Parcel source) {
      return new TransactionList(source);
    }

    @Override
    public TransactionList[] newArray(int size) {
      return null;
    }

  };

  /**
   * Get a sub-list of all transactions whose summary status matches the given status.
   */
  public TransactionList getSubList(TransactionStatus status) {
    // The no-argument constructor runs the base constructor, which creates an empty ArrayList, so
    // the add below has a list to append to.
    TransactionList toReturn = new TransactionList();

    // Input order is kept, and the same Transaction objects end up in both lists, so a change to
    // one shows in the other. An empty list gives an empty result.
    for (Transaction tx : getList()) {
      TransactionStatus current = TransactionStatus.fromString(tx.getSummaryStatus());
      if (current == status) {
        toReturn.getList().add(tx);
      }
    }
    return toReturn;
  }
  
  @Override
  public Transaction fromJson(JSONObject json) throws JSONException {
    return new Transaction(json);
  }

}
