/*
 * Backs one row of the supplementary-book list and keeps in isAdd whether the teacher uses that
 * book. onBind draws the cover and wires a click that flips isAdd, repaints the row and sends the
 * new state to the server through sendAddOrDelBook. A reply with a non-zero rtnCode, or an error,
 * reaches revert, which flips isAdd back and asks for a rebind through notifyChange. getIsAdd,
 * getIsAddText and getIsAddImage derive the background color, label visibility and icon from
 * isAdd.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.databinding.AddTutorBookItemBinding;

public class AddTutorBookBean extends T_BaseItem {

    public String grade;
    public String subject;
    public String coverImg;
    public String name;
    /**
     * 0 means not in use and 1 in use; any other value acts like 1, because the click handler and
     * each state getter test only whether it equals 0.
     */
    public int isAdd = 0;
    public String cb;
    public String bookId;


    @Override
    public int getLayout() {
        return R.layout.item_addtutorbook;
    }

    @Override
    public void onBind(final ViewDataBinding binding, int pos) {
        super.onBind(binding, pos);

        final AddTutorBookItemBinding itemBinding = (AddTutorBookItemBinding) binding;

        // With no cover URL, the grade code picks a bundled image: 01 or 07 gives subject01, 02 or
        // 08 gives subject02, and so on up to 06 or 12. Any other grade leaves the image the view
        // already had. The name text is shown in this case and hidden when a cover is loaded.
        if (StringUtil.isEmpty(getCoverImg())) {
            if (StringUtil.isEquals(getGrade(), "01") || StringUtil.isEquals(getGrade(), "07")) {
                itemBinding.coverImage.setImageResource(R.mipmap.subject01);
            } else if (StringUtil.isEquals(getGrade(), "02") || StringUtil.isEquals(getGrade(), "08")) {
                itemBinding.coverImage.setImageResource(R.mipmap.subject02);
            } else if (StringUtil.isEquals(getGrade(), "03") || StringUtil.isEquals(getGrade(), "09")) {
                itemBinding.coverImage.setImageResource(R.mipmap.subject03);
            } else if (StringUtil.isEquals(getGrade(), "04") || StringUtil.isEquals(getGrade(), "10")) {
                itemBinding.coverImage.setImageResource(R.mipmap.subject04);
            } else if (StringUtil.isEquals(getGrade(), "05") || StringUtil.isEquals(getGrade(), "11")) {
                itemBinding.coverImage.setImageResource(R.mipmap.subject05);
            } else if (StringUtil.isEquals(getGrade(), "06") || StringUtil.isEquals(getGrade(), "12")) {
                itemBinding.coverImage.setImageResource(R.mipmap.subject06);
            }
            itemBinding.nameText.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderControl.loadImage(itemBinding.coverImage.getContext(), itemBinding.coverImage, getCoverImg());
            itemBinding.nameText.setVisibility(View.GONE);
        }

        itemBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state, background and toast change at once. If the call fails, the state and
                // views are put back.
                if (isAdd == 0) {
                    isAdd = 1;

                    //将教材id上传到服务器
                    sendAddOrDelBook(getBookId(), isAdd);

                    itemBinding.addLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.touming_6));
                    ToastControl.showToast(view.getContext(), "已添加教辅书");
                } else {
                    isAdd = 0;

                    //移除服务器记录
                    sendAddOrDelBook(getBookId(), isAdd);

                    itemBinding.addLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.touming));
                    ToastControl.showToast(view.getContext(), "教辅书移出使用");
                }
                // Label and icon follow from the updated isAdd, so they are refreshed after either
                // branch.
                itemBinding.addTextView.setVisibility(getIsAddText());
                itemBinding.iconImage.setImageResource(getIsAddImage());
            }
        });
    }


    public void addClick(View view) {

    }

    /**
     * 添加/删除教辅书
     * @param bookId
     * @param state
     */
    private void sendAddOrDelBook(String bookId, int state) {
        // Each click issues its own request, so several may be in flight at once. Each observer
        // reverts only if isAdd still equals the state it sent.
        TeacherApplication.getInstance().subscribe(
                TeacherApplication.getInstance().getTeacherAPI().addOrDelBook(bookId, state),
                new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object baseObject) {
                        // The server refuses with rtnCode != 0 in an ordinary reply.
                        if (((HttpResult) baseObject).getRtnCode() != 0) {
                            revert(state, ((HttpResult) baseObject).getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error brings no server message, so revert falls back to its default
                        // failure text.
                        revert(state, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Puts isAdd back after the request for state failed, unless a later click already changed
     * it. notifyChange rebinds whichever row currently shows this book.
     */
    private void revert(int state, String msg) {
        // Example: a click sets isAdd to 1 and sends 1. If a second click sets it to 0 before that
        // failure arrives, isAdd != 1 and nothing is undone.
        if (isAdd != state) {
            return;
        }
        // Restores the value from before the click: a failed 1 goes back to 0, and a failed 0 goes
        // back to 1.
        isAdd = state == 0 ? 1 : 0;
        notifyChange();
        // The toast uses the application instance because no view is at hand in this callback.
        ToastControl.showToast(TeacherApplication.getInstance(), StringUtil.isNullOrEmpty(msg) ? "操作失败，请重试" : msg);
    }


    public String getBookId() {
        return bookId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getCb() {
        return cb;
    }

    public int getIsAdd() {
        // Returns a color, not the flag: touming for 0 and touming_6 otherwise, matching the
        // backgrounds the click handler sets.
        return isAdd == 0 ? ContextCompat.getColor(TeacherApplication.getInstance(), R.color.touming) : ContextCompat.getColor(TeacherApplication.getInstance(), R.color.touming_6);
    }

    public int getIsAddText() {
        return isAdd == 0 ? View.INVISIBLE : View.VISIBLE;
    }

    public int getIsAddImage() {
        return isAdd == 0 ? R.mipmap.weixuanzhong : R.mipmap.shiyongzhong;
    }

    public String getName() {
        return name;
    }
}
