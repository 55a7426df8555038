/*
 * Quantity stepper: an edit field between minus and plus controls, holding an integer clamped to
 * 0..9999. Button clicks and code call setQuantity, which rewrites the text and may notify the
 * listener. Typed text is parsed by a text watcher that updates the stored quantity silently. The
 * parseTypedText flag keeps text written by setQuantity from being parsed back; an attribute can
 * make the view read-only.
 */
package com.telvovex.recreatex.mstock.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvovex.recreatex.mstock.R;

import app.styles.StyleableIds;

public class ProductQuantityView extends LinearLayout {

    private CustomEditText quantityEdit;

    @Nullable
    private TextWatcher textWatcher;

    private View plusButton;
    private View minusButton;

    private int quantity = 0;
    /**
     * False only between setQuantity writing the text and the watcher's next onTextChanged, which
     * resets it to true instead of parsing.
     */
    private boolean parseTypedText = true;

    @Nullable
    private QuantityChangeListener listener;

    public ProductQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.view_product_quantity, null);

        quantityEdit = contentView.findViewById(R.id.qEdit);

        plusButton = contentView.findViewById(R.id.q_plus);
        minusButton = contentView.findViewById(R.id.q_minus);

        addView(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        boolean disableEdit = false;

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    StyleableIds.productQuantityAttrs,
                    0, 0);
            try {
                // Read from XML without clamping. Indexes 0 to 2 are the quantity, the read-only
                // flag and a style code.
                quantity = a.getInt(0, 0);
                disableEdit = a.getBoolean(1, false);
                int typefaceStyle = a.getInt(2, 0);

                // Codes 1, 2 and 3 choose bold, italic and bold italic; any other value leaves the
                // field's typeface unchanged.
                switch (typefaceStyle) {
                    case 1:
                        quantityEdit.setTypeface(null, Typeface.BOLD);
                        break;
                    case 2:
                        quantityEdit.setTypeface(null, Typeface.ITALIC);
                        break;
                    case 3:
                        quantityEdit.setTypeface(null, Typeface.BOLD_ITALIC);
                        break;
                }

                quantityEdit.setText(String.valueOf(quantity));
            } finally {
                a.recycle();
            }
        }

        if (disableEdit) {
            disableEditing();
        } else {
            bindListeners();
        }

        // Writes the starting quantity into the field on every path, including when attrs is null
        // and the value is 0.
        refreshText();
    }

    private void bindListeners() {
        plusButton.setOnClickListener(v -> {
            // At 9999 a plus click gives 10000, which setQuantity clamps back to 9999. Minus at 0
            // likewise stays at 0, and the listener is still notified.
            quantity++;
            setQuantity(quantity, true);
            quantityEdit.setSelection(quantityEdit.getText().length());
        });
        minusButton.setOnClickListener(v -> {
            quantity--;
            setQuantity(quantity, true);
            quantityEdit.setSelection(quantityEdit.getText().length());
        });

        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (parseTypedText) {
                        if (s != null && s.length() != 0) {
                            try {
                                // For example, typing 12345 stores 9999. Text that fails to parse,
                                // such as a value beyond int range, keeps the previous quantity.
                                int newQuantity = Integer.parseInt(s.toString());
                                setQuantityFromText(newQuantity);
                            } catch (NumberFormatException nfe) {
                                setQuantityFromText(quantity);
                                nfe.printStackTrace();
                            }
                        } else {
                            // Clearing the field sets the quantity to 0 without rewriting the
                            // text.
                            setQuantityFromText(0);
                        }
                    } else {
                        parseTypedText = true;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        quantityEdit.addTextChangedListener(textWatcher);
        quantityEdit.setBackgroundResource(R.drawable.very_light_gray);
        quantityEdit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClicked();
            }
        });

        // Losing focus reports the current quantity, which covers typed values that never reached
        // onQuantityChanged.
        quantityEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null && !hasFocus) {
                listener.onQuantityEdited(quantity);
            }
        });
    }

    private void disableEditing() {
        // Without focus the field takes no typed input; no watcher is added in this mode.
        quantityEdit.setFocusable(false);
        quantityEdit.setFocusableInTouchMode(false);

        plusButton.setVisibility(View.INVISIBLE);
        minusButton.setVisibility(View.INVISIBLE);

        plusButton.setOnClickListener(null);
        minusButton.setOnClickListener(null);

        quantityEdit.setBackgroundResource(0);
    }

    private void refreshText() {
        quantityEdit.setText(String.valueOf(quantity));
    }

    /**
     * Clamps like setQuantity but neither rewrites the text nor notifies, since the text is what
     * the user is typing.
     */
    private void setQuantityFromText(int newQuantity) {
        if (newQuantity < 0) newQuantity = 0;
        if (newQuantity > 9999) newQuantity = 9999;

        quantity = newQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity, boolean notifyListener) {
        if (quantity < 0) quantity = 0;
        if (quantity > 9999) quantity = 9999;

        this.quantity = quantity;

        // Set before refreshText so the watcher skips parsing the text written here. With editing
        // disabled no watcher exists, and the flag stays false.
        parseTypedText = false;
        refreshText();

        // Passing false sets a value without a callback; button clicks always pass true.
        if (listener != null && notifyListener) {
            listener.onQuantityChanged(this.quantity);
        }
    }

    public void setOnQuantityChangeListener(@Nullable QuantityChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onQuantityChanged follows a button step or a notifying setQuantity, onEditClicked follows a
     * click in the field, and onQuantityEdited follows loss of focus.
     */
    public interface QuantityChangeListener {
        void onQuantityChanged(int newQuantity);

        void onEditClicked();

        void onQuantityEdited(int quantity);
    }
}
