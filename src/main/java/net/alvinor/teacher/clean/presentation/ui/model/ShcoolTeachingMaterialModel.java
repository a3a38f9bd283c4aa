/*
 * Shows one grade's textbooks for the school as a row with two covers, one per semester. The
 * constructor splits the grade's items by semester code: "01" goes to lastSemester and any other
 * code to nextSemester. A side with no item gets a new item carrying the grade, so after
 * construction both fields are non-null. onBind draws both covers with setBookCover, and the two
 * prompt methods build each side's caption. A click opens SetTeachingMaterialActivity for the
 * tapped side with its textbook id, grade and semester code.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.renvatec.network.vo.resp.SchoolTextbookItem;
import com.renvatec.network.vo.resp.UserTextbookItem;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.clean.presentation.ui.activity.SetTeachingMaterialActivity;
import net.alvinor.teacher.databinding.SchoolTeachingMaterialBinding;

/**
 * 学校教材
 */
public class ShcoolTeachingMaterialModel extends T_BaseItem {
    SchoolTextbookItem bookItem;
    UserTextbookItem lastSemester ;
    UserTextbookItem nextSemester ;
    @Override
    public int getLayout() {
        return R.layout.model_shcool_teaching_material;
    }

    public ShcoolTeachingMaterialModel(SchoolTextbookItem bookItem) {
        this.bookItem = bookItem;
        // When several items share a code, the last one in the list wins.
        if(CollectionUtils.isNotEmpty(this.bookItem.getItems())){
            for (UserTextbookItem item : this.bookItem.getItems()){
                // getXq() must not return null here, since equals is called on it.
                if(item.getXq().equals("01")){
                    this.lastSemester = item;
                }else {
                    this.nextSemester = item;
                }
            }
        }
        // The new item carries the book's grade, so the semester field is never null when bound or
        // clicked.
        if(this.lastSemester==null){
            this.lastSemester = new UserTextbookItem();
            this.lastSemester.setGrade(this.bookItem.getGrade()+"");
        }
        if(this.nextSemester==null){
            this.nextSemester = new UserTextbookItem();
            this.nextSemester.setGrade(this.bookItem.getGrade()+"");
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                String tbbookId,xq;
                // A click on any view other than cl_lastSemester is treated as the second
                // semester, with code "02".
                if(v.getId()==R.id.cl_lastSemester){ //上学期
                    tbbookId = lastSemester.getTbbookId();
                    xq = "01";
                }else {
                    tbbookId = nextSemester.getTbbookId();
                    xq = "02";
                }
                // The grade is turned into a string by concatenation; for a side with no item, the
                // id comes from the item created in the constructor.
                Intent callIntent = SetTeachingMaterialActivity.getCallIntent(v.getContext(), tbbookId, "" + ShcoolTeachingMaterialModel.this.bookItem.getGrade(),xq);
                v.getContext().startActivity(callIntent);
            }
        });
    }

    @Override
    public void onBind(ViewDataBinding dataBinding, int position) {
        super.onBind(dataBinding, position);
        SchoolTeachingMaterialBinding bind = (SchoolTeachingMaterialBinding) dataBinding;
        setBookCover(bind.coverImage,lastSemester);
        setBookCover(bind.coverDownImage,nextSemester);
    }

    /**
     * 设置书的封面(上学期 ，下学期)
     * @param coverImage
     * @param item
     */
    public void setBookCover(ImageView coverImage,UserTextbookItem item){
        // There are three outcomes. With no textbook id, the subject00 image is shown. With an id
        // but no cover image, a built-in cover is picked by grade. With a cover image, that image
        // is loaded. Grades pair up six apart, so grade 2 and grade 8 both give subject02, and a
        // grade matching none of 1 to 12 keeps the subject06 default.
        int  coverResId = R.mipmap.subject06; //默认封面
        if (TextUtils.isEmpty(item.getTbbookId())){
            ImageLoaderControl.showImage(coverImage.getContext(),coverImage, R.mipmap.subject00);
        }else {
            if (StringUtil.isBlank(item.getCoverImg())) {// 未设置教材封面时，获取对应的学科和年级的教材封面
                if (StringUtil.gradeEquals(item.getGrade(), "1") || StringUtil.gradeEquals(item.getGrade(), "7")) {
                    coverResId = R.mipmap.subject01;
                } else if (StringUtil.gradeEquals(item.getGrade(), "2") || StringUtil.gradeEquals(item.getGrade(), "8")) {
                    coverResId = R.mipmap.subject02;
                } else if (StringUtil.gradeEquals(item.getGrade(), "3") || StringUtil.gradeEquals(item.getGrade(), "9")) {
                    coverResId = R.mipmap.subject03;
                } else if (StringUtil.gradeEquals(item.getGrade(), "4") || StringUtil.gradeEquals(item.getGrade(), "10")) {
                    coverResId = R.mipmap.subject04;
                } else if (StringUtil.gradeEquals(item.getGrade(), "5") || StringUtil.gradeEquals(item.getGrade(), "11")) {
                    coverResId = R.mipmap.subject05;
                } else if (StringUtil.gradeEquals(item.getGrade(), "6") || StringUtil.gradeEquals(item.getGrade(), "12")) {
                    coverResId = R.mipmap.subject06;
                }
                ImageLoaderControl.showImage(coverImage.getContext(), coverImage, coverResId);
            } else {//已设置教材封面时，直接获取被设置的教材封面
                ImageLoaderControl.showImage(coverImage.getContext(), coverImage, item.getCoverImg());
            }
        }
    }

    public SchoolTextbookItem getBookItem() {
        return bookItem;
    }

    public void setBookItem(SchoolTextbookItem bookItem) {
        this.bookItem = bookItem;
    }

    public UserTextbookItem getLastSemester() {
        return lastSemester;
    }

    public void setLastSemester(UserTextbookItem lastSemester) {
        this.lastSemester = lastSemester;
    }

    public UserTextbookItem getNextSemester() {
        return nextSemester;
    }

    public void setNextSemester(UserTextbookItem nextSemester) {
        this.nextSemester = nextSemester;
    }

    /**
     * Caption for the first-semester side. With no textbook id it is a two-line prompt, and with a
     * cover image it is an empty string. Otherwise book_prompt_text is filled with the grade
     * colour, learning level, subject, getCB value and edition, then parsed as HTML.
     */
    public CharSequence lasePromptText(){
        if (StringUtil.isEmpty(this.lastSemester.getTbbookId())) {
            return "暂未设置\n点击选择";
        } else {
            if(TextUtils.isEmpty(lastSemester.getCoverImg())) {
                // The five values fill the template's placeholders in order. The level comes from
                // bookItem's grade, while the colour comes from the semester item's grade.
                String format = String.format(TeacherApplication.getInstance().getResources().getString(R.string.book_prompt_text)
                        , getColor(this.lastSemester)
                        , StringUtil.getLearningLevel(IntegerUtils.valueOf(this.bookItem.getGrade()))
                        , StringUtil.getSubjects(lastSemester.getSubject())
                        , StringUtil.getCB(lastSemester.getCb())
                        , StringUtil.getEdition(lastSemester.getEdition()));
                LoggerUtil.d(format);
                // The filled text is parsed as HTML, so markup in the template renders as styled
                // text.
                return Html.fromHtml(format);
            }else {
                return "";
            }
        }
    }

    /**
     * Picks a hex colour by grade, pairing grades six apart as setBookCover does; grade 3 or 9
     * gives #CDB2C0, and unmatched grades keep #666666.
     */
    @NonNull
    private String getColor(UserTextbookItem userTextbookItem) {
        String color = "#666666";
        if (StringUtil.gradeEquals(userTextbookItem.getGrade(), "1") || StringUtil.gradeEquals(userTextbookItem.getGrade(), "7")) {
            color = "#B1C8C4";
        } else if (StringUtil.gradeEquals(userTextbookItem.getGrade(), "2") || StringUtil.gradeEquals(userTextbookItem.getGrade(), "8")) {
            color = "#A6C1CB";
        } else if (StringUtil.gradeEquals(userTextbookItem.getGrade(), "3") || StringUtil.gradeEquals(userTextbookItem.getGrade(), "9")) {
            color = "#CDB2C0";
        } else if (StringUtil.gradeEquals(userTextbookItem.getGrade(), "4") || StringUtil.gradeEquals(userTextbookItem.getGrade(), "10")) {
            color = "#DAE0F9";
        } else if (StringUtil.gradeEquals(userTextbookItem.getGrade(), "5") || StringUtil.gradeEquals(userTextbookItem.getGrade(), "11")) {
            color = "#DDBBBC";
        } else if (StringUtil.gradeEquals(userTextbookItem.getGrade(), "6") || StringUtil.gradeEquals(userTextbookItem.getGrade(), "12")) {
            color = "#D1BCA8";
        }
        return color;
    }

    /**
     * Applies the same three cases as lasePromptText to the second-semester item, without the
     * debug log.
     */
    public CharSequence nextPromptText(){
        if (StringUtil.isEmpty(this.nextSemester.getTbbookId())) {
            return "暂未设置\n点击选择";
        } else {
            if(TextUtils.isEmpty(nextSemester.getCoverImg())) {
                String  format = String.format(TeacherApplication.getInstance().getResources().getString(R.string.book_prompt_text)
                        ,getColor(nextSemester)
                        , StringUtil.getLearningLevel(IntegerUtils.valueOf(this.bookItem.getGrade()))
                        , StringUtil.getSubjects(nextSemester.getSubject())
                        , StringUtil.getCB(nextSemester.getCb())
                        , StringUtil.getEdition(nextSemester.getEdition()));
                return Html.fromHtml(format);
            }else {
                return "";
            }
        }
    }
}
