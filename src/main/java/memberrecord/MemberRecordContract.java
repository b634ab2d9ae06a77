/*
 * Pairs a paged view of MemberRecord items with a presenter that can also swap its keyword, card
 * number and mobile filters.
 */
package memberrecord;

import com.torroren.business.bean.MemberRecord;

import app.adapter.BaseDataContract;

public interface MemberRecordContract {

    interface MemberRecordPresenter extends BaseDataContract.PageCallback<MemberRecordView> {

        void changeFilter(String keyword, String cardId, String mobile);

    }

    interface MemberRecordView extends BaseDataContract.PageView<MemberRecord> {
    }

}
