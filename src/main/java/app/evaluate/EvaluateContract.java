/*
 * Names the paged view that shows Evaluate items; it adds no members.
 */
package app.evaluate;

import com.torroren.business.bean.Evaluate;

import app.adapter.BaseDataContract;

public interface EvaluateContract {

    interface EvaluateListener extends BaseDataContract.PageView<Evaluate> {

    }

}
