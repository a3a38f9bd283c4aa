/*
 * Response wrapping the filtered textbooks as TkTextbookItem entries, plus the inherited code.
 */
package com.renvatec.network.vo.resp;

import java.util.List;

/**
 * <pre>
 * 筛选的教材返回
 * </pre>
 */
public class GetStudentTkTextbookListResp extends AbstractResp {
    private List<TkTextbookItem> items;

    public List<TkTextbookItem> getItems() {
        return items;
    }
}
