/*
 * Holds one inflated grid cell and looks up its hashtag text, total text and background views
 * once, so each later bind reuses them directly.
 */
package weldezo.com.freeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class GridItemViewHolder extends RecyclerView.ViewHolder{

    View v;
    TextView textHastag;
    TextView textTotal;
    View bgPink;

    public GridItemViewHolder(View v) {
        super(v);
        this.v = v;
        textHastag = v.findViewById(R.id.item_grid_TextViewHastag);
        textTotal = v.findViewById(R.id.item_grid_TextViewTotalLike);
        bgPink = v.findViewById(R.id.item_grid_LayoutBg);
    }
}
