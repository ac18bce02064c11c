/*
 * Shows a row of single-digit boxes for a numeric verification code, built from styled attributes
 * in the two-argument constructor. Only one box is focusable at a time: the shared TextWatcher
 * moves focus forward as digits arrive and spreads a pasted run of digits over the following
 * boxes, while each box's delete-key handling clears boxes and moves focus back. getCode joins the
 * boxes' first characters, and the listener is told once a single-character change leaves every
 * box filled. onMeasure sizes a wrap_content width from the item width, margin and code length.
 */
package com.ut.smarthome.v3.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.ut.smarthome.v3.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入框控件
 */
public class CheckCodeView extends FrameLayout {

    /**
     * 验证码长度
     */
    private int codeLength;
    /**
     * 每个具体编码控件之间的间隔距离
     */
    private int itemMargin;
    /**
     * 验证码控件容器
     */
    private LinearLayout container;
    /**
     * 具体的验证码输入框
     */
    private List<EditText> codeViews = new ArrayList<>();
    /**
     * 验证码输入监听
     */
    private CodeInputListener inputListener;

    /**
     * 单个验证码输入框的背景
     */
    private Drawable itemBackground;

    /**
     * 验证码字号大小
     */
    private float textSize;
    /**
     * 验证码字体颜色
     */
    private int textColor;

    /**
     * 验证码输入监听器
     */
    private TextWatcher textWatcher = null;

    /**
     * 验证码条目的宽度
     */
    private int itemWidth;


    /**
     * The only constructor; every field initViews uses is read from attrs before initViews runs.
     */
    public CheckCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性集合
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckCodeView);

        // 获取控件宽度
        int width = ta.getLayoutDimension(R.styleable.CheckCodeView_android_layout_width, ViewGroup.LayoutParams.MATCH_PARENT);

        // 获取验证码长度
        codeLength = ta.getInt(R.styleable.CheckCodeView_length, 6);

        // 验证码单个选项的背景
        itemBackground = ta.getDrawable(R.styleable.CheckCodeView_background);

        // 获取验证码选项字号
        textSize = ta.getDimension(R.styleable.CheckCodeView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, getResources().getDisplayMetrics()));


        // 获取验证码选项选中时的字号配置,默认 -1
        float selectTextSize = ta.getDimension(R.styleable.CheckCodeView_selectedTextSize, -1);

        // 验证码选项字体颜色
        textColor = ta.getColor(R.styleable.CheckCodeView_textColor, getResources().getColor(android.R.color.darker_gray));

        // 获取选中时的验证码颜色,默认 -1
        int selectedCodeColor = ta.getColor(R.styleable.CheckCodeView_selectedTextColor, -1);

        // 每个具体编码输入框的宽度
        float ratioWidth = ta.getFloat(R.styleable.CheckCodeView_itemWidthPercent, (float) (1.0 / (codeLength * 2 - 1)));
        // Falls back to 100 px per box; with the 40 px margin default, six boxes measure 800 px in
        // onMeasure.
        itemWidth = ta.getDimensionPixelSize(R.styleable.CheckCodeView_itemWidth, 100);

        // 设置验证码选项之间的边距,默认 40px
        itemMargin = ta.getDimensionPixelSize(R.styleable.CheckCodeView_itemMargin, 40);

        // 获取完毕后 回收TypedArray
        ta.recycle();

        initViews();
    }

    /**
     * 初始化验证码输入框组件
     */
    private void initViews() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        addView(container, containerParams);

        // Every box is added with this same LayoutParams instance, so all share one width, height
        // and rightMargin, the last box included, and a change to one box's params applies to all.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        // 所有输入框使用相同的尺寸和间隔
        final int margin = itemMargin;

        // Each box but the last accepts up to codeLength characters, so a paste can land whole in
        // one box and be split by handleInput; the last box takes only one.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(codeLength);

        for (int i = 0; i < codeLength; i++) {
            // 创建输入框
            EditText editText = new AppCompatEditText(getContext()) {
                @Override
                public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
                    outAttrs.actionLabel = null;
                    outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
                    // The connection reports a space as the text before the cursor, so the input
                    // method always sees something to delete, even in an empty box.
                    return new BaseInputConnection(this, false) {

                        @Override
                        public String getTextBeforeCursor(int n, int flags) {
                            return " ";
                        }
                    };
                }

                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    // Runs before the default key handling, which still deletes within this box
                    // afterwards.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // When all boxes are full, clearing starts from the last box whichever box
                        // has focus.
                        if (getCode().length() == codeLength) {
                            // 如果输入长度已经达到设定长度，则从最后一个输入框开始删除
                            int index = container.getChildCount() - 1;
                            clearAndFocusPrevious(index);
                        } else {
                            // 如果输入的不到最后一个，则以当前输入为准
                            EditText currentEditText = (EditText) container.getFocusedChild();
                            // 获取当前点击输入按钮的位置
                            int index = container.indexOfChild(currentEditText);
                            // Example: boxes 0 to 2 hold digits and box 3 has focus; delete clears
                            // box 3 and focuses box 2, whose digit stays until the next delete.
                            // With no focused child the index is -1 and nothing is cleared.
                            clearAndFocusPrevious(index);
                        }
                    }
                    return super.onKeyDown(keyCode, event);
                }
            };
            // 设置验证码输入选项字号
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // 设置验证码输入选项字体颜色
            editText.setTextColor(textColor);

            editText.setGravity(Gravity.CENTER);


            // 限制只有1列
            editText.setMaxLines(1);


            // 验证码为纯数字
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

            if (i == codeLength - 1) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            } else {
                editText.setFilters(filters);
            }

            // Only the first box can take focus at start; focus is then handed on by handleInput
            // and clearAndFocusPrevious.
            if (i != 0) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }

            if (null != itemBackground) {
                editText.setBackground(itemBackground);
            }
            // All boxes share one watcher, so its callbacks cannot tell which box changed and use
            // the container's focused child instead.
            editText.addTextChangedListener(getTextListener());

            // 设置间隔
            layoutParams.rightMargin = margin;

            // 保存输入框
            codeViews.add(editText);

            // 设置添加到布局
            container.addView(editText, layoutParams);

        }
    }

    /**
     * 清除元素并获取直接上一个焦点
     *
     * @param index 当前索引
     */
    private void clearAndFocusPrevious(int index) {
        // Index 0 never enters the loop, so the first box is never cleared or locked here.
        while (index > 0) {
            // 定位到当前索引的上一个
            int pre = index - 1;
            // Clearing fires the shared watcher with an empty string, which isNumeric rejects, so
            // it moves no focus.
            EditText currentEditText = (EditText) container.getChildAt(index);
            // 清空当前索引文本，并失去焦点
            currentEditText.setText("");
            currentEditText.clearFocus();
            // 禁止获取焦点
            currentEditText.setFocusable(false);
            currentEditText.setFocusableInTouchMode(false);

            // 获取上一个索引输入框
            EditText preText = (EditText) container.getChildAt(pre);
            // An empty previous box other than the first is cleared and locked in the next pass,
            // so focus lands on the nearest filled box or on box 0.
            if (TextUtils.isEmpty(preText.getText()) && pre != 0) {
                index = pre;
                continue;
            }
            // 设置上一个索引获得焦点可编辑
            preText.setFocusable(true);
            preText.setFocusableInTouchMode(true);
            // 请求焦点
            preText.requestFocus();
            // 光标选中操作
            preText.setSelection(preText.getText().length());
            break;
        }
    }

    /**
     * 获取验证码变换监听器
     *
     * @return TextWatcher
     */
    private TextWatcher getTextListener() {
        // Created once and cached, so every box gets the same instance.
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    handleInput(text);

                    String code = getCode();

                    // The length check keeps a multi-character paste from reporting; the report
                    // comes from the nested single-character change that fills the last empty box.
                    if (text.length() == 1 && code.length() == codeLength && inputListener != null) {
                        inputListener.onCodeComplete(code);
                    }

                }
            };
        }
        return textWatcher;
    }

    private void handleInput(String text) {
        // 只处理数字输入
        if (isNumeric(text)) {

            EditText currentEditText = (EditText) container.getFocusedChild();
            // 获取当前点击输入按钮的位置
            int inputIndex = container.indexOfChild(currentEditText);
            // Boxes from the focused one to the end. Example: six boxes, focus on box 2, pasting
            // "12345" gives length 4, so the text is cut to "1234" and fills boxes 2 to 5.
            int length = container.getChildCount() - inputIndex;
            if (length > 0 && text.length() > length) {
                text = text.substring(0, length);
            }
            int textLen = text.length();
            // Each setText below runs the shared watcher again with one character, which takes the
            // single-character branch.
            if (textLen > 1) {
                // 说明是粘贴功能

                // 将第一个元素附着于当前输入框之上
                currentEditText.setText(text.substring(0, 1));

                // 遍历后续内容
                for (int i = 1; i < text.length(); i++) {
                    // 设置后续内容
                    EditText editText = (EditText) container.getChildAt(inputIndex + i);
                    editText.setText(text.substring(i, i + 1));
                }

            } else {

                // Not the last box: this box is locked and focus moves to the next one, so the
                // next digit goes there.
                if (length > 1) {
                    EditText editText = (EditText) container.getChildAt(inputIndex + 1);

                    // 正常输入单个字符，将元素下沉
                    currentEditText.clearFocus();
                    // 禁止获取焦点
                    currentEditText.setFocusable(false);
                    currentEditText.setFocusableInTouchMode(false);

                    // 重新获取焦点
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                } else {
                    // 如果当前位置是最后一个输入框
                    currentEditText.setSelection(text.length());
                    // The last box keeps focus and stays editable so it can be retyped or deleted.
                    currentEditText.setFocusable(true);
                    currentEditText.setFocusableInTouchMode(true);
                }
            }
        }
    }

    /**
     * 判断传入值是否为数字
     */
    private boolean isNumeric(String str) {
        // Integer.valueOf rejects the empty string and digit runs above the int range, such as a
        // ten-digit paste starting with 3, while a leading plus or minus sign passes.
        try {
            Integer.valueOf(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置验证码输入监听器
     */
    public void setInputListener(CodeInputListener inputListener) {
        this.inputListener = inputListener;
    }


    /**
     * 获取输入验证码
     *
     * @return 输入验证码
     */
    public String getCode() {
        // Empty boxes add nothing, so gaps collapse: boxes "1", "", "3" give "13"; only a length
        // equal to codeLength means every box is filled.
        StringBuilder builder = new StringBuilder();
        for (EditText et : codeViews) {
            String etStr = et.getText().toString();
            // A box still holding an unsplit paste contributes only its first character.
            if (etStr.length() > 1) {
                etStr = etStr.substring(0, 1);
            }
            builder.append(etStr);
        }
        return builder.toString();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // 如果是wrap_content，则必须要添加条目宽度+条目间隔
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            // Only an AT_MOST width is replaced, counting codeLength - 1 gaps: six 100 px boxes
            // with 40 px margins ask for 600 + 200 = 800 px, regardless of the parent's limit.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth * codeLength + itemMargin * (codeLength - 1), widthSpecMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 验证码输入监听器
     */
    public interface CodeInputListener {

        /**
         * code is exactly codeLength characters long when this is called.
         */
        void onCodeComplete(String code);

    }


}
