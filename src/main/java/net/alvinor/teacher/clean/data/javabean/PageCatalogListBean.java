package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

/**
 * Forms a catalog tree: each node has an id, a name, an order key, a selection flag, its child
 * list and a link back to its parent.
 */
public class PageCatalogListBean {

    private String catalogId;
    private int orderBy;
    private boolean isChoose;

    private String catalogName;
    /**
     * Stays null until set, so getSubCatalog on a node given no children may return null.
     */
    private List<PageCatalogListBean> subCatalog;

    /**
     * setSubCatalog does not set this link; callers must point each child at its parent
     * themselves, and it stays null until they do.
     */
    private PageCatalogListBean parentBean;

    public PageCatalogListBean getParentBean() {
        return parentBean;
    }

    public void setParentBean(PageCatalogListBean parentBean) {
        this.parentBean = parentBean;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public List<PageCatalogListBean> getSubCatalog() {
        return subCatalog;
    }

    public void setSubCatalog(List<PageCatalogListBean> subCatalog) {
        this.subCatalog = subCatalog;
    }
}
