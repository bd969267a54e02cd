/*
 * Binds a list of CorpModel items to rows that show a name and a count with a weight unit, and
 * lets the user delete a row or change its count in a dialog. The adapter keeps the caller's list
 * reference, so removals and count edits change that same list. Each change is reported through a
 * targeted notify call rather than a full refresh. Click listeners capture the row position at
 * bind time, which is why removeItem rebinds every row after the removed one.
 */
package ir.obmedex.Tutpos.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import ir.obmedex.Tutpos.R;

import java.util.ArrayList;
import java.util.Objects;

public class EnterCorpAdapter extends RecyclerView.Adapter<EnterCorpAdapter.EnterCorpAdapterViewHolder>{
    private final ArrayList<CorpModel> list;
    private final Context context;
    public EnterCorpAdapter(ArrayList<CorpModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public EnterCorpAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate= LayoutInflater.from(context).inflate(R.layout.corp_row,parent,false);
        return new EnterCorpAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull EnterCorpAdapterViewHolder holder, int position) {
        CorpModel cor=list.get(position);
        // For example, a model named "A" with count 5 shows "A - 5" followed by the unit text.
        holder.corpname.setText(cor.getName()+" - "+cor.getCount()+" کیلو ");
        // Both lambdas keep the position from this bind, and they stay correct only because
        // removeItem rebinds the rows that follow.
        holder.corpdelet.setOnClickListener(v->removeItem(position));
        holder.corpedit.setOnClickListener(v->showEditDialog(cor, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public static class EnterCorpAdapterViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView corpname;
        AppCompatImageView corpedit,corpdelet;
        public EnterCorpAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            corpname=itemView.findViewById(R.id.corpname);
            corpedit=itemView.findViewById(R.id.corpedit);
            corpdelet=itemView.findViewById(R.id.corpdelet);
        }
    }
    private void removeItem(int position) {
        // Example: with three items, deleting position 0 removes it and animates the row out.
        // notifyItemRangeChanged(0, 2) then rebinds the two remaining rows, so their listeners
        // hold indices 0 and 1 instead of the old 1 and 2.
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }
    private void showEditDialog(CorpModel item, int position) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.edit_layout, null, false);

        AppCompatTextView corpname = view.findViewById(R.id.corpname_ed);
        TextInputEditText corpcount = view.findViewById(R.id.corpcount_ed);
        AppCompatButton edit = view.findViewById(R.id.corp_ed);

        corpname.setText(item.getName());
        corpcount.setText(String.valueOf(item.getCount()));

        edit.setOnClickListener(v -> {
            // An empty field, a fraction such as "2.5" and a value beyond int range are rejected
            // with the same error, and the dialog stays open.
            String input = Objects.requireNonNull(corpcount.getText()).toString();
            if (!input.isEmpty()) {
                int newCount;
                try {
                    // parseInt also accepts a leading sign, so an entry such as "-3" is stored as
                    // the count.
                    newCount = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    corpcount.setError("Enter a valid count");
                    return;
                }
                // item is the same object that the list holds, so setting its count and rebinding
                // that position is enough to show the new value.
                item.setCount(newCount);
                notifyItemChanged(position);
                dialog.dismiss();
            } else {
                corpcount.setError("Enter a valid count");
            }
        });

        Window window = dialog.getWindow();
        // The transparent background lets the inflated layout's own shape show instead of the
        // dialog frame. The title feature is dropped before show() because window features must be
        // requested before the content is set.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setView(view);
        dialog.show();
    }
}
