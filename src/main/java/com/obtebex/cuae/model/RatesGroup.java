/*
 * Models one named group of rates, with a disclaimer prompt, disclaimer text, a column list and a
 * row list, and moves it between JSON, a database cursor, a content-values row and a Parcel. Only
 * the JSON and Parcel paths fill the columns and rows. The cursor path and toContentValues carry
 * only the name and the two disclaimer strings, plus the local id when reading from a cursor, so
 * columns and rows are not part of that row.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.obtebex.cuae.model.list.RatesColumnList;
import com.obtebex.cuae.model.list.RatesRowList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatesGroup implements Parcelable, Resource {

	private static final String KEY_NAME = "name";
	private static final String KEY_DISCLAIMER_PROMPT = "disclaimer_prompt";
	private static final String KEY_DISCLAIMER_TEXT = "disclaimer_text";
	private static final String KEY_COLUMNS = "columns";
	private static final String KEY_ROWS = "rate_rows";

	private String name;
	private String disclaimerPrompt;
	private String disclaimerText;
	private RatesColumnList columns;
	private RatesRowList rows;
	/**
	 * Row id read from the _id column. It stays null for groups built from JSON or the empty
	 * constructor, and toContentValues leaves it out.
	 */
	private Integer localId;

	public RatesGroup() {}

	/**
	 * Leaves columns and rows null. A group loaded this way must have both set before
	 * writeToParcel, which calls getList on each.
	 */
	public RatesGroup(Cursor c) {
		setLocalId(c.getInt(c.getColumnIndexOrThrow("_id")));
		setName(c.getString(c.getColumnIndexOrThrow("name")));
		setDisclaimerPrompt(c.getString(c.getColumnIndexOrThrow("disclaimerPrompt")));
		setDisclaimerText(c.getString(c.getColumnIndexOrThrow("disclaimerText")));
	}

	/**
	 * Every key is required. A missing name, disclaimer field, columns array or rate_rows array
	 * makes org.json throw JSONException, and no partial group is returned.
	 */
	public RatesGroup(JSONObject json) throws JSONException {
		setName(json.getString(KEY_NAME));
		setDisclaimerPrompt(json.getString(KEY_DISCLAIMER_PROMPT));
		setDisclaimerText(json.getString(KEY_DISCLAIMER_TEXT));

		JSONArray columnsJson = json.getJSONArray(KEY_COLUMNS);
		setColumns(new RatesColumnList(columnsJson));

		JSONArray rowsJson = json.getJSONArray(KEY_ROWS);
		setRows(new RatesRowList(rowsJson));
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them: id, name, prompt, text,
	 * columns, rows. Changing one side without the other shifts every later value.
	 */
	private RatesGroup(Parcel in) {
		setLocalId((Integer) in.readValue(Integer.class.getClassLoader()));
		setName((String) in.readValue(String.class.getClassLoader()));
		setDisclaimerPrompt((String) in.readValue(String.class.getClassLoader()));
		setDisclaimerText((String) in.readValue(String.class.getClassLoader()));

		List<RatesColumn> columns = new ArrayList<RatesColumn>();
		in.readTypedList(columns, RatesColumn.CREATOR);
		setColumns(new RatesColumnList(columns));

		List<RatesRow> rows = new ArrayList<RatesRow>();
		in.readTypedList(rows, RatesRow.CREATOR);
		setRows(new RatesRowList(rows));
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("name", getName());
		values.put("disclaimerPrompt", getDisclaimerPrompt());
		values.put("disclaimerText", getDisclaimerText());
		return values;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getLocalId());
		dest.writeValue(getName());
		dest.writeValue(getDisclaimerPrompt());
		dest.writeValue(getDisclaimerText());
		// Columns are written before rows, so the Parcel constructor must read them in that same
		// order.
		dest.writeTypedList(getColumns().getList());
		dest.writeTypedList(getRows().getList());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisclaimerPrompt() {
		return disclaimerPrompt;
	}

	public void setDisclaimerPrompt(String disclaimerPrompt) {
		this.disclaimerPrompt = disclaimerPrompt;
	}

	public String getDisclaimerText() {
		return disclaimerText;
	}

	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}

	public RatesColumnList getColumns() {
		return columns;
	}

	public void setColumns(RatesColumnList columns) {
		this.columns = columns;
	}

	public RatesRowList getRows() {
		return rows;
	}

	public void setRows(RatesRowList rows) {
		this.rows = rows;
	}

	public Integer getLocalId() {
		return localId;
	}

	public void setLocalId(Integer localId) {
		this.localId = localId;
	}

	public static final Parcelable.Creator<RatesGroup> CREATOR = new Parcelable.Creator<RatesGroup>() {
		@Override
		public RatesGroup createFromParcel(Parcel parcel) {
			return new RatesGroup(parcel);
		}

		@Override
		public RatesGroup[] newArray(int size) {
			return new RatesGroup[size];
		}
	};
}
