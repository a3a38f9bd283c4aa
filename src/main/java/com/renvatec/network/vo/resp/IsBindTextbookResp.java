/*
 * Response telling whether the teacher has bound any textbook and how many; isBind and total are
 * set separately, so nothing here keeps isBind true whenever total is above 0.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * <pre>
 * 老师是否绑定过教材返回
 * </pre>
 */
@VoAnnotation(desc = "检查老师是否绑定过教材", module = "教材绑定(老师端)")
public class IsBindTextbookResp extends AbstractResp {

    @VoProp(desc = "是否绑定过教材(true:绑定过,false:没有)")
    private boolean isBind;

    @VoProp(desc = "绑定教材的数量")
    private int total;

    /**
     * Named getIsBind rather than isIsBind, so JavaBeans introspection sees a read property called
     * isBind.
     */
    public boolean getIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
