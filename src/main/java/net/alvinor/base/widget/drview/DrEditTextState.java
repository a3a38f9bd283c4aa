/*
 * Wraps an EditText with an optional leading icon and a clear button, configured from XML
 * attributes that the constructor reads and init applies once. Typing shows or hides the clear
 * button, and after each change the trimmed text goes to an optional EditTextListener. Focus swaps
 * the inflated row's background between two drawables. Tapping the clear button empties the field,
 * which fires the same watcher.
 */
package net.alvinor.base.widget.drview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.alvinor.base.R;

public class DrEditTextState extends LinearLayout {
    private EditText editText;
    private ImageView dredit_icon, dredit_guanbi;

    int iconId;//图标
    int drEditMaxLength;//字数限制
    String drEditInputType;//输入类型
    String drEditHint;//提示字符

    /**
     * Null until setEditTextListener is called; while null, text changes only update the clear
     * button.
     */
    EditTextListener editTextListener;

    public DrEditTextState(Context context) {
        this(context, null);
    }

    public DrEditTextState(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrEditTextState(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before init() because init() consults all four fields. Icon 0 means
        // no icon attribute was given, and the max length default of -1 means no limit.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DrEditTextState, defStyleAttr, 0);
        iconId = typedArray.getResourceId(R.styleable.DrEditTextState_drEditIcon, 0);
        drEditMaxLength = typedArray.getInteger(R.styleable.DrEditTextState_drEditMaxLength, -1);
        drEditInputType = typedArray.getString(R.styleable.DrEditTextState_drEditInputType);
        drEditHint = typedArray.getString(R.styleable.DrEditTextState_drEditHint);

        init();
    }

    private void init() {
        // Inflated with attachToRoot false so views can be looked up and listeners wired first;
        // the row is added as this layout's child at the end of init.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dredittextstate_layout, this, false);
        editText = (EditText) view.findViewById(R.id.dredit_edittext);
        dredit_icon = (ImageView) view.findViewById(R.id.dredit_icon);
        dredit_guanbi = (ImageView) view.findViewById(R.id.dredit_guanbi);


        if (iconId == 0) {
            dredit_icon.setVisibility(GONE);
        } else {
            dredit_icon.setImageResource(iconId);
            dredit_icon.setVisibility(VISIBLE);
        }

        // The input type is matched case-insensitively: "pass" gives a masked text field and
        // "number" a numeric one. Any other value, or none, keeps the layout's default.
        if (drEditInputType != null && drEditInputType.equalsIgnoreCase("pass")) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (drEditInputType != null && drEditInputType.equalsIgnoreCase("number")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Only a positive limit installs a LengthFilter, replacing any filters from the layout, so
        // 0 or the -1 default leaves length unbounded.
        if (drEditMaxLength > 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(drEditMaxLength)});

        if (drEditHint != null)
            editText.setHint(drEditHint);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field is non-empty; deleting the last
                // character hides it again.
                if (s != null && s.length() > 0) {
                    dredit_guanbi.setVisibility(VISIBLE);
                } else {
                    dredit_guanbi.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editTextListener != null) {
                    // Reads the field rather than s and trims it, so "  ab " is reported as "ab"
                    // and whitespace-only text as "".
                    editTextListener.onTextChanged(editText.getText().toString().trim());
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view.setBackgroundResource(R.drawable.common_white_pad25c4a5);
                } else {
                    view.setBackgroundResource(R.drawable.common_white_8);
                }
            }
        });

        dredit_guanbi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" runs the TextWatcher, which hides this button and reports "" to the
                // listener.
                editText.setText("");
            }
        });
        addView(view);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Unlike the listener callback, this returns the untrimmed text.
     */
    public String getText() {
        return editText.getText().toString();
    }

    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public interface EditTextListener {
        void onTextChanged(String s);
    }
}
