package record2;

import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

import json.JsonResponse;

public interface RecordContract {

  /**
   * Loads a caller-chosen date range and delivers it to RecordView.onLoaded.
   */
  interface RecordLoader extends ViewContract.RefreshView<RecordView> {

    void load(String start, String end);

  }

  interface RecordView extends ViewContract.LoadMoreView<DataList<JsonResponse>> {

    void onLoaded(DataList<JsonResponse> data);

  }

}
