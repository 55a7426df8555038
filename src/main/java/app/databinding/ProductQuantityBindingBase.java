/*
 * Abstract base for product-quantity bindings. Its constructor takes a plus button, a quantity
 * view, a stock value view and a minus text view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvovex.recreatex.mstock.custom_views.CustomButton;
import com.telvovex.recreatex.mstock.custom_views.CustomTextView;
import com.telvovex.recreatex.mstock.custom_views.ProductQuantityView;

public abstract class ProductQuantityBindingBase extends ViewDataBinding {

    protected ProductQuantityBindingBase(Object bindingComponent,
            View root,
            int localFieldCount,
            CustomButton plusButton,
            ProductQuantityView productQuantityView,
            CustomTextView stockValue,
            CustomTextView tvMinus) {
        // Only the component, the root and the local field count reach ViewDataBinding.
        super(bindingComponent, root, localFieldCount
        );
    }
}
