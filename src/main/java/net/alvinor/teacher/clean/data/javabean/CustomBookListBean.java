/*
 * Backs one row of the custom book list with its PDF URL, title, creation date, subject and book
 * id. The constructor installs a click handler that copies those values into the shared
 * choose-book object of the current homework-release case. It then opens CustomBookActivity for
 * the book id.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.content.Intent;
import android.view.View;

import net.alvinor.base.util.date.BaseDate;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.activity.CustomBookActivity;

public class CustomBookListBean extends T_BaseItem {

    private String pdfUrl;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    private String name;

    public String getTitle() {
        return name;
    }

    public void setTitle(String name) {
        this.name = name;
    }

    private Long createDate;

    public String getDate() {
        // setDate must be called first with a non-null value, since a null createDate fails when
        // unboxed here.
        return new BaseDate(this.createDate.longValue()).toDate();
    }

    public void setDate(Long createDate) {
        this.createDate = createDate;
    }

    public CustomBookListBean() {

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChooseBookBean selectBean = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase()
                        .getChooseBook();
                // Overwrites the shared selection in place, so the previous choice is lost and
                // every holder of that object sees the new book.
                selectBean.setBookId(bookId);
                selectBean.setSubject(subject);
                selectBean.setName(name);
                selectBean.setPdfUrl(pdfUrl);
                v.getContext().startActivity(new Intent(CustomBookActivity.
                        getCallingIntent(v.getContext(), bookId)));
            }
        });
    }

    private String subject;
    private String bookId;


    @Override
    public int getLayout() {
        return R.layout.item_custom_book_list;
    }


}
