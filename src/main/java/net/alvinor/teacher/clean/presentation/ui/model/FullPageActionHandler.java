/*
 * Routes clicks from full-page correction rows to one ItemOnClickListener, given at construction
 * or through the setter. The two wrapper methods forward a question to the listener only when it
 * is set. The row models in this package also read the field directly to call the callbacks that
 * have no wrapper here, such as choice, right-or-wrong and score completion.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;

/**
 * 整页批改业务实现类
 */
public class FullPageActionHandler  {

    /**
     * Package-visible so the row models can reach callbacks that have no wrapper method; it may be
     * null.
     */
    ItemOnClickListener itemOnClickListener;

    public FullPageActionHandler(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * 需点评监听
     * @param child
     */
    public void needCommentClick(FullPageCorrectingBean.QListBeanX.QListBean child){
        // Guarded, so with no listener the comment click is dropped; the like wrapper below
        // follows the same rule.
        if(null!=itemOnClickListener){
            itemOnClickListener.needCommentOnclick(child);
        }
    }

    /**
     * 点赞监听
     * @param child
     */
    public void likeClick(FullPageCorrectingBean.QListBeanX.QListBean child){
        if(null!=itemOnClickListener){
            itemOnClickListener.likeOnclick(child);
        }
    }


    public ItemOnClickListener getItemOnClickListener() {
        return itemOnClickListener;
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    /**
     * Each callback receives the question bean the user acted on, so the receiver can read or
     * change that question's grading fields.
     */
    public interface ItemOnClickListener{
        /**
         * 点赞
         * @param child
         */
        void likeOnclick(FullPageCorrectingBean.QListBeanX.QListBean child);

        /**
         * 选择
         * @param child
         */
        void choiceOnClick(FullPageCorrectingBean.QListBeanX.QListBean child);

        /**
         * 对错批改
         * @param child
         */
        void rightOrWrongOnClick(FullPageCorrectingBean.QListBeanX.QListBean child);

        /**
         * 整页批改
         * @param child
         */
        void scoreOnComplete(FullPageCorrectingBean.QListBeanX.QListBean child);

        /**
         * 修改成绩
         * @param child
         */
        void correctOnClick(FullPageCorrectingBean.QListBeanX.QListBean child);

        /**
         * 点评和讲解
         * @param child
         */
        void needCommentOnclick(FullPageCorrectingBean.QListBeanX.QListBean child);
    }
}
