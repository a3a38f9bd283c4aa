/*
 * Adapts a list of StudentByClassItem for a GridView by inflating adapter_student_gridview for
 * each position, without binding any student data to it.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvatec.network.vo.resp.StudentByClassItem;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.teacher.R;

public class StudentGridAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount works before setStudents, which replaces the list
     * reference.
     */
    List<StudentByClassItem> students = new ArrayList<>();

    public List<StudentByClassItem> getStudents() {
        return students;
    }

    public void setStudents(List<StudentByClassItem> students) {
        this.students = students;
    }

    @Override public int getCount() {
        return students.size();
    }

    @Override public Object getItem(int position) {
        return students.get(position);
    }

    @Override public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not reused.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_student_gridview, parent, false);
    }
}
