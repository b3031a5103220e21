/*
 * Binds each GridItem of a caller-owned list to a grid cell: its hashtag, its total as text cut to
 * at most two decimals with an M suffix, and a background chosen by its selected flag. The list is
 * kept by reference, so the caller changes items in place and calls a notify method to get cells
 * rebound. Taps are passed back to the listener as adapter positions.
 */
package weldezo.com.freeview;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<GridItemViewHolder>{

    interface OnGridItemClickListener{
        void onGridItemClick(int position);
    }

    private OnGridItemClickListener listener;
    private List<GridItem> list;

    public GridAdapter(OnGridItemClickListener listener, List<GridItem> list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GridItemViewHolder holder, final int position) {
        GridItem item = list.get(position);
        String total = String.valueOf(item.total);
        // keep at most two decimals
        if (total.contains(".")){
            // Digits are cut, not rounded. For 65.456, the dot is at index 2 and the length 6
            // exceeds 5, so substring(0, 5) gives 65.45. For 72.01 the length is exactly 5, so it
            // stays as is.
            if (total.length() > total.indexOf('.') + 3){
                total = total.substring(0,total.indexOf('.')+3);
            }
        }
        total = total +"M";
        holder.textTotal.setText(total);
        holder.textHastag.setText(item.hastag);
        // Selected items get the primary drawable and others get the pink one, so a rebind after a
        // toggle repaints the cell.
        Drawable bg = ResourcesCompat.getDrawable(holder.textHastag.getResources(), item.selected ? R.drawable.bg_color_primary : R.drawable.bg_baby_pink, null);
        // setBackground exists only from API 16, so earlier versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            holder.bgPink.setBackground(bg);
        }else{
            holder.bgPink.setBackgroundDrawable(bg);
        }
        // Each bind sets a fresh listener that reports the position passed to this bind.
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGridItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
