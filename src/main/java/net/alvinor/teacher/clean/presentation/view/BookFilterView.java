/*
 * View contract that receives three result sets: a list of TkBkbDetailItem resources, one
 * BkbFilterParamResp of filter parameters, and a list of RecommendMultiple entries.
 */
package net.alvinor.teacher.clean.presentation.view;

import com.renvatec.network.vo.resp.BkbFilterParamResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.util.List;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.RecommendMultiple;

public interface BookFilterView extends BaseView {
    /**
     * Despite the get prefix, each method here takes data in and returns nothing, so it delivers
     * results to the screen.
     */
    void getResoucrData(List<TkBkbDetailItem> item);

    void filterParam(BkbFilterParamResp item);

    void getRecommendData(List<RecommendMultiple> bkbDetailItems);
}
