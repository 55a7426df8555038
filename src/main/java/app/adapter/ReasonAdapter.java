/*
 * Binds a list of CancelReason items to a RecyclerView as one radio button each, and reports a tap
 * on any button to the ReasonClickListener with that item. onCreateViewHolder builds each holder
 * through the nested Companion factory and hands it the adapter's single listener.
 * onBindViewHolder calls bind with the item and whether its position equals selectedIndex. Nothing
 * here changes selectedIndex after construction, so the checked button comes only from that
 * constructor value.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RadioButtonBinding;
import app.network.model.CancelReason;
import app.presenter.ReasonClickListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows reasons as radio buttons; the one at selectedIndex is checked.
 */
public final class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    private final List<CancelReason> reasons;
    /**
     * A value outside 0..size-1, such as -1, matches no position, so no button is checked.
     */
    private final int selectedIndex;
    private final ReasonClickListener listener;

    public ReasonAdapter(List<? extends CancelReason> items, int selectedIndex, ReasonClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Keeps the caller's list itself, not a copy; its size and items are read from it on each
        // call.
        this.reasons = (List<CancelReason>) items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(reasons.get(position), selectedIndex == position);
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return ReasonViewHolder.Companion.create(parent, listener);
    }

    public static final class ReasonViewHolder extends RecyclerView.ViewHolder {

        public static final Companion Companion = new Companion();

        private final RadioButtonBinding binding;
        private final ReasonClickListener listener;

        public ReasonViewHolder(RadioButtonBinding binding, ReasonClickListener listener) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.binding = binding;
            this.listener = listener;
        }

        public final void bind(CancelReason reason, boolean selected) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            RadioButton radio = this.binding.radio;
            // Lets long reason text wrap over several lines.
            radio.setSingleLine(false);

            // Set on every bind, checked or not, because a recycled holder would otherwise keep
            // the previous item's checked state; with selectedIndex 2, only position 2 is bound
            // true.
            radio.setChecked(selected);
            radio.setText(reason.toString());
            // Replaces the listener from any earlier bind, so a recycled holder reports only the
            // reason it now shows.
            radio.setOnClickListener(view -> ReasonViewHolder.this.listener.onReasonClicked(reason));
        }

        public static final class Companion {
            private Companion() {
            }

            public final ReasonViewHolder create(ViewGroup parent, ReasonClickListener listener) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(listener, "listener");
                // attachToParent is false because RecyclerView adds the view itself; parent is
                // still passed so the root gets its layout params.
                RadioButtonBinding binding = RadioButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ReasonViewHolder(binding, listener);
            }
        }
    }
}
