/*
 * Pairs a loader that takes start and end date strings with a view that receives the results as
 * lists of untyped JsonObject rows.
 */
package record2;

import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

import com.google.gson.JsonObject;

public interface RecordContract {

  interface RecordLoader extends ViewContract.RefreshView<RecordView> {

    void load(String start, String end);

  }

  interface RecordView extends ViewContract.LoadMoreView<DataList<JsonObject>> {

    void onLoaded(DataList<JsonObject> data);

  }

}
