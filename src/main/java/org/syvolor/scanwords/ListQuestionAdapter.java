/*
 * Binds question rows to list item views for one direction of clues. Each row shows a title and a
 * description, coloured by the row's check result and the error-checking option, with a yellow
 * background on the selected question. Selection state is read from static fields in
 * ScanwordActivity, so the highlight moves only when rows are drawn again. Views are recycled
 * through a ViewHolder stored in the view tag, so each call has to set text and colours afresh.
 */
package org.syvolor.scanwords;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

class ListQuestionAdapter extends BaseAdapter {

    private Context context;
    private List<RowItem> rowItems;
    /**
     * Chooses which static selection index this list compares against: true uses
     * highlightedVertical, false uses highlightedHorizontal.
     */
    private boolean isVertical;
    /**
     * Read on every getView call, so a change to its checkError flag appears the next time rows
     * are drawn.
     */
    private Options options;

    ListQuestionAdapter(Context context, List<RowItem> rowItems, boolean isVertical, Options options) {
        this.context = context;
        this.rowItems = rowItems;
        this.isVertical = isVertical;
        this.options = options;
    }

    @Override
    public int getCount() {
        return rowItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Finds the item's position again with indexOf, which uses RowItem's inherited identity
        // equals. The id equals the position unless the same RowItem instance also sits earlier in
        // the list, in which case that earlier index is returned.
        return rowItems.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation and the three findViewById lookups happen only for new views; recycled views
        // bring their holder back through the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_row_question, null);
            holder = new ViewHolder();
            holder.txtTitle = view.findViewById(R.id.textViewQuestionNo);
            holder.txtDesc = view.findViewById(R.id.textViewQuestionContent);
            holder.mainLayout = view.findViewById(R.id.llListQuestionItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // While this static flag is set, the row only gets a transparent background, and its text
        // colours stay as they were on the possibly recycled view.
        if (ScanwordActivity.firstQuestionShow) {
            holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            RowItem rowItem = (RowItem) getItem(position);
            // With error checking on, the three outcomes map to three colours: NotCorrect is red,
            // IsCorrect is gray, and anything else, including a null result, is black.
            if (options.isCheckError()) {
                if (rowItem.getCheckResult() == ScanwordActivity.QuestionCheckResult.NotCorrect) {
                    holder.txtTitle.setTextColor(Color.RED);
                    holder.txtDesc.setTextColor(Color.RED);
                } else if (rowItem.getCheckResult() == ScanwordActivity.QuestionCheckResult.IsCorrect) {
                    holder.txtTitle.setTextColor(Color.GRAY);
                    holder.txtDesc.setTextColor(Color.GRAY);
                } else {
                    holder.txtTitle.setTextColor(Color.BLACK);
                    holder.txtDesc.setTextColor(Color.BLACK);
                }
            } else {
                // With error checking off, only empty versus filled is shown: a NotCorrect answer
                // is grayed exactly like an IsCorrect one, so mistakes are not revealed.
                if (rowItem.getCheckResult() == ScanwordActivity.QuestionCheckResult.Empty) {
                    holder.txtTitle.setTextColor(Color.BLACK);
                    holder.txtDesc.setTextColor(Color.BLACK);
                } else {
                    holder.txtTitle.setTextColor(Color.GRAY);
                    holder.txtDesc.setTextColor(Color.GRAY);
                }
            }
            // Both lists share one selection flag, so at most one of them shows the yellow
            // highlight.
            if (!isVertical) {
                if (ScanwordActivity.isHorizontalQuestionSelect) {
                    // The adapter position is compared directly with the stored index, e.g.
                    // highlightedHorizontal of 3 lights the fourth row.
                    if (ScanwordActivity.highlightedHorizontal == position) {
                        holder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellowSelect));
                    } else {
                        holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                if (!ScanwordActivity.isHorizontalQuestionSelect) {
                    if (ScanwordActivity.highlightedVertical == position) {
                        holder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorYellowSelect));
                    } else {
                        holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    holder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        // Text is set on every call, including the firstQuestionShow case, because a recycled view
        // still carries the previous row's strings.
        RowItem rowItem = (RowItem) getItem(position);

        holder.txtDesc.setText(rowItem.getDesc());
        holder.txtTitle.setText(rowItem.getTitle());

        return view;
    }

    /**
     * Caches the three child views of one row so that reusing a view avoids repeated findViewById
     * calls.
     */
    private class ViewHolder {
        TextView txtTitle;
        TextView txtDesc;
        LinearLayout mainLayout;
    }

}
