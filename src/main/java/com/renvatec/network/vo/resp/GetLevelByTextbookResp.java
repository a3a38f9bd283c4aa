/*
 * Response holding one star total for a textbook in a primitive int, so an unset value reads as 0
 * rather than null.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * <pre>
 * 智能提分-教材星星总数-返回
 * </pre>
 */
@VoAnnotation(desc = "智能提分获取商品列表信息-返回", module = "智能提分-学生端")
public class GetLevelByTextbookResp extends AbstractResp {

    @VoProp(desc = "星星总数")
    private int challengeCnt;

    public int getChallengeCnt() {
        return challengeCnt;
    }

    public void setChallengeCnt(int challengeCnt) {
        this.challengeCnt = challengeCnt;
    }
}
