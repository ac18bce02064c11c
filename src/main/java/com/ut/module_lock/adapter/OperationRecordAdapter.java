/*
 * Shows operation records in a ListView with one row per OperationRecord group: a time header
 * followed by a rebuilt list of entries. Each entry shows the key name, its time with a
 * description, and a circular icon for how the lock was opened. getView reuses a holder stored in
 * the row's tag and clears the container each time, because a recycled row still holds the
 * previous group's entries. The open-lock type code picks the icon and the text through two
 * parallel if-chains, which have to be changed together when a type is added.
 */
package com.ut.module_lock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ut.database.entity.EnumCollection;
import com.ut.database.entity.Record;
import com.ut.module_lock.R;
import com.ut.module_lock.entity.OperationRecord;
import com.ut.module_lock.utils.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list and keeps it by reference, so changes
     * to that list appear after notifyDataSetChanged.
     */
    private List<OperationRecord> records = new ArrayList<>();

    public OperationRecordAdapter(Context context, List<OperationRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Types are matched by enum ordinal; an unknown type returns 0, which getOpenLockDrawable
     * turns into no drawable.
     */
    private int getOpenLockIcon(int openLockType) {
        if (EnumCollection.OpenLockType.BLEMANUAL.ordinal() == openLockType) {
            return R.mipmap.open_bluetooth;
        } else if (EnumCollection.OpenLockType.BLEAUTO.ordinal() == openLockType) {
            return R.mipmap.open_touch;
        } else if (EnumCollection.OpenLockType.FINGERPRINT.ordinal() == openLockType) {
            return R.mipmap.open_fingerprint;
        } else if (EnumCollection.OpenLockType.PASSWORD.ordinal() == openLockType) {
            return R.mipmap.open_password;
        } else if (EnumCollection.OpenLockType.ELECTRONICKEY.ordinal() == openLockType) {
            return R.mipmap.open_key;
        } else if (EnumCollection.OpenLockType.ICCARD.ordinal() == openLockType) {
            return R.mipmap.open_door_card;
        } else {
            return 0;
        }
    }

    /**
     * An unknown type falls back to the automatic Bluetooth text even though getOpenLockIcon gives
     * it no icon. The four credential types share one format string, filled in with the label of
     * the matching tab.
     */
    private String getOpenLockText(int openLockType) {
        if (EnumCollection.OpenLockType.BLEMANUAL.ordinal() == openLockType) {
            return context.getString(R.string.lock_bt_open_lock);
        } else if (EnumCollection.OpenLockType.BLEAUTO.ordinal() == openLockType) {
            return context.getString(R.string.lock_bt_auto_open_lock);
        } else if (EnumCollection.OpenLockType.FINGERPRINT.ordinal() == openLockType) {
            return context.getString(R.string.lock_record_use_unlock_describe, context.getString(R.string.tab_text_finger));
        } else if (EnumCollection.OpenLockType.PASSWORD.ordinal() == openLockType) {
            return context.getString(R.string.lock_record_use_unlock_describe, context.getString(R.string.tab_text_pwd));
        } else if (EnumCollection.OpenLockType.ELECTRONICKEY.ordinal() == openLockType) {
            return context.getString(R.string.lock_record_use_unlock_describe, context.getString(R.string.tab_text_key));
        } else if (EnumCollection.OpenLockType.ICCARD.ordinal() == openLockType) {
            return context.getString(R.string.lock_record_use_unlock_describe, context.getString(R.string.tab_text_ic));
        } else {
            return context.getString(R.string.lock_bt_auto_open_lock);
        }
    }

    private Drawable getOpenLockDrawable(int openLockType) {
        int openLockIcon = getOpenLockIcon(openLockType);
        // Resource ids are positive, so 0 means no icon and Glide is then given null.
        if (openLockIcon > 0)
            return context.getResources().getDrawable(openLockIcon);
        else
            return null;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationRecordViewHolder holder = null;
        View view = convertView;
        // A new row inflates the layout once and caches its two views in a holder kept in the tag;
        // a recycled row reads that holder back.
        if (convertView == null) {
            holder = new OperationRecordViewHolder();
            view = View.inflate(this.context, R.layout.item_operation_record, null);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.container = (ViewGroup) view.findViewById(R.id.container);
            view.setTag(holder);
        } else {
            holder = (OperationRecordViewHolder) convertView.getTag();
        }
        OperationRecord record = records.get(position);
        holder.timeView.setText(record.getTime());
        // Clearing first stops entries from a group shown earlier in this recycled row from
        // staying on screen.
        holder.container.removeAllViews();
        List<Record> records = record.getRecords();
        for (Record lockRecord : records) {
            // Each entry is a full-width row 70 dp tall, converted to pixels for the screen
            // density.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(context, 70));
            ViewGroup body = (ViewGroup) View.inflate(this.context, R.layout.item_record_body, null);
            TextView operator = body.findViewById(R.id.operator);
            String description = lockRecord.getDescription();
            // A comma-separated description with at least two parts gives its first part as the
            // key name when none is set; for example "front,123" with an empty key name sets the
            // key name to "front".
            if (description.contains(",")) {
                String[] split = description.split(",");
                if (split.length >= 2 && TextUtils.isEmpty(lockRecord.getKeyName()))
                    lockRecord.setKeyName(split[0]);
            }
            // The description is then replaced by text chosen from the open-lock type, on the
            // Record object itself, so a later getView for the same record already sees this text
            // and the key name set above.
            String newDesc = getOpenLockText(lockRecord.getOpenLockType());
            lockRecord.setDescription(newDesc);
            operator.setText(lockRecord.getKeyName());
            TextView desc = body.findViewById(R.id.desc);
            // Three spaces separate the entry time from the description.
            desc.setText(new StringBuffer(lockRecord.getTime() + "   " + lockRecord.getDescription()));
            ImageView icon = (ImageView) body.findViewById(R.id.icon);
            Glide.with(this.context)
                    .load(getOpenLockDrawable(lockRecord.getOpenLockType()))
                    .apply(RequestOptions.circleCropTransform())
                    .into(icon);
            holder.container.addView(body, param);

            // The last entry gets no divider; every other entry is followed by a 1 px grey line
            // inset 20 dp on each side.
            if (records.indexOf(lockRecord) == records.size() - 1) {
                continue;
            }
            View v = new View(this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = CommonUtils.dp2px(this.context, 20);
            params.rightMargin = CommonUtils.dp2px(this.context, 20);
            v.setBackgroundColor(Color.parseColor("#DFDFDF"));
            holder.container.addView(v, params);
        }
        return view;
    }

    /**
     * Views looked up once per inflated row and kept in that row's tag.
     */
    private class OperationRecordViewHolder {
        TextView timeView;
        ViewGroup container;
    }
}
