/*
 * Backs a chat list with a JSONArray of message objects, reading each row from its object's
 * content, created_at, head_add, user_id and is_my keys. New_list swaps in a whole array, Add_obj
 * appends one message at the end, and Add_list places a batch ahead of the current rows; each of
 * the three calls notifyDataSetChanged so the list redraws. getView picks a right- or left-aligned
 * layout per row and makes the avatar open a job detail screen for the other party's rows.
 */
package com.melmetix.app.hk_app.Message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.Constantss;
import com.melmetix.app.hk_app.Home.Job_InfoActivity;
import com.melmetix.app.hk_app.R;
import com.melmetix.app.hk_app.ZQImageViewRoundOval;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListAllAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private JSONArray jsonArray;

    public MessageListAllAdapter(Context context, JSONArray array) {
        this.context = context;
        this.jsonArray = array;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            // getJSONObject throws when the entry is missing or is not an object, and that case is
            // reported as null.
            return jsonArray.getJSONObject(position);
        } catch (JSONException e) {
            return null;
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Replaces the list wholesale; unlike Add_list it does not copy message into content, so the
     * rows must already carry content.
     */
    public void New_list( JSONArray jsonArray)throws JSONException {
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    public void Add_obj(JSONObject row) {
        this.jsonArray.put(row);
        notifyDataSetChanged();
    }

    /**
     * Two reversals put the batch, in reverse order, ahead of the current rows: current [A,B] and
     * batch [X,Y] give temp [B,A,X,Y], which reverses to [Y,X,A,B].
     */
    public void Add_list(JSONArray array)throws JSONException {
        JSONArray JSONArray_temp = new JSONArray();
        for(int i = jsonArray.length()-1;i>=0;i--){
            JSONArray_temp.put(jsonArray.getJSONObject(i));
        }
        for(int i = 0;i<array.length();i++){
            JSONObject obj_temp = array.getJSONObject(i);
            // getView reads the text from content, so the message field is copied there; a missing
            // key makes getString throw, and since jsonArray is only reassigned at the end, the
            // adapter's rows stay as they were.
            obj_temp.put("content",obj_temp.getString("message"));
            obj_temp.put("created_at",obj_temp.getString("created_at"));
            obj_temp.put("alias",obj_temp.getString("message"));
            obj_temp.put("head_add",obj_temp.getString("head_add"));
            obj_temp.put("user_id",obj_temp.getString("user_id"));
            JSONArray_temp.put(obj_temp);
        }
        JSONArray newjsonArray = new JSONArray();
        for(int i = JSONArray_temp.length()-1;i>=0;i--){
            newjsonArray.put(JSONArray_temp.getJSONObject(i));
        }
        this.jsonArray = newjsonArray;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String  message = "";
        String  created_at = "";
        String  head_add = "";
        int  user_id = 0;
        int right = 0;
        boolean is_my = true;
        // fields missing from the message keep their defaults
        try {
            JSONObject obj = jsonArray.getJSONObject(position);
            message = obj.getString("content");
            try {
                created_at = obj.get("created_at").toString();
                obj.get("alias").toString();
                head_add = obj.get("head_add").toString();
                user_id = obj.getInt("user_id");
                is_my = obj.getBoolean("is_my");
            } catch (JSONException e) {
            }
        } catch (JSONException e) {

        }
        Constantss.getuser_id();
        if (convertView != null) {
            ViewHolder oldHolder = (ViewHolder)convertView.getTag();
        }
        ViewHolder viewHolder = new ViewHolder();
        View view = null;

        // a fresh row is inflated every time, since left and right layouts differ
        if(is_my){
            // right marks the row as the user's own; the avatar click handler checks it.
            right = 1;
            view = layoutInflater.inflate(R.layout.message_right, null);
        }else{
            view = layoutInflater.inflate(R.layout.message_left, null);
        }
        viewHolder.content = view.findViewById(R.id.content);
        viewHolder.time = view.findViewById(R.id.time);
        viewHolder.mian_img =  view.findViewById(R.id.mian_img);
        viewHolder.mian_img.setType(2);
        viewHolder.mian_img.setRoundRadius(100);
        view.setTag(viewHolder);
        // Effectively final copies, as the anonymous listener requires for captured locals.
        int finalRight = right;
        int finalUser_id = user_id;
        viewHolder.mian_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tap opens Job_InfoActivity only when the stored r_type is 2 and the row is
                // the other party's, passing that row's user_id as id, with request code 1.
                if(Constantss.getr_type()==2&&finalRight ==0){
                    Intent intent =new Intent(context, Job_InfoActivity.class);
                    intent.putExtra("id", finalUser_id);
                    ((AppCompatActivity)context).startActivityForResult(intent, 1);
                }
            }
        });

        viewHolder.time.setText(created_at);
        viewHolder.content.setText(message);
        // Picasso refuses an empty path; a row without a picture shows none.
        Picasso.with(context).load(head_add.isEmpty() ? null : head_add).into(viewHolder.mian_img);

        return view;

    }
    public final static class ViewHolder {
        TextView content;
        TextView time;
        TextView name;
        ZQImageViewRoundOval mian_img;
        int tttt = 0;
    }
}
