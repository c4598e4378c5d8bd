/*
 * Binds the fragment_vip_buy layout, exposing two RecyclerViews under a ConstraintLayout root.
 * Both inflate methods inflate the layout without letting the inflater attach it and pass the root
 * to bind. bind looks up recyclerBuy and then recyclerDes and throws, naming the id, on the first
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class VipBuyBinding implements ViewBinding {
    /**
     * Layout root; bind casts the passed view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerBuy;

    /**
     * Looked up under the id recyclerDes.
     */
    @NonNull
    public final RecyclerView recyclerDescription;

    private VipBuyBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerBuy,
            @NonNull RecyclerView recyclerDescription) {
        this.root = root;
        this.recyclerBuy = recyclerBuy;
        this.recyclerDescription = recyclerDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static VipBuyBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches, so bind gets the layout root; a non-null parent only
        // supplies layout params.
        final View view = inflater.inflate(R.layout.fragment_vip_buy, parent, false);
        if (attachToRoot) {
            // parent must not be null when attachToRoot is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VipBuyBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            id = R.id.recyclerBuy;
            final RecyclerView recyclerBuy = ViewBindings.findChildViewById(view, id);
            if (recyclerBuy == null) {
                break missingId;
            }

            id = R.id.recyclerDes;
            final RecyclerView recyclerDescription = ViewBindings.findChildViewById(view, id);
            if (recyclerDescription == null) {
                break missingId;
            }

            // Reached only when both lists were found.
            return new VipBuyBinding((ConstraintLayout) view, recyclerBuy, recyclerDescription);
        }
        // Example: when recyclerBuy exists but recyclerDes does not, id is R.id.recyclerDes and
        // its full resource name ends the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
