/*
 * Feeds a RecyclerView with a task's comment timeline and picks one of four row kinds for each
 * TaskComment. getItemViewType maps staffId and type to a constant, onCreateViewHolder turns that
 * constant into a layout and holder, and onBindViewHolder casts the holder back using the same
 * staffId and type tests, so all three must stay in step. Binding turns createdAt into a relative
 * age and fills in the text. For comments with an image path it loads the picture through the
 * shared Volley ImageLoader when online, or tries the ContentResolver when offline. Tapping a
 * loaded picture opens it in a zoomable dialog.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.view.ui.TaskDetails;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppUtils;
import unnamed.PrefUtils;
import unnamed.TaskComment;
import unnamed.UserSession;
import unnamed.VolleySingleton;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position on every count, type and bind call. The caller's list is kept as is and is
     * not copied, so changes to it appear only after the caller notifies the adapter.
     */
    public List<TaskComment> comments;
    /**
     * View-type constants. Any distinct ints would work, because they only pass from
     * getItemViewType to onCreateViewHolder.
     */
    private final int STAFF = 200;
    private final int OWNER = 100;
    private final int START = 400;
    private final int FINISH = 300;
    /**
     * Context used for inflating rows, for the image loader and the network check, for the
     * ContentResolver and for building the dialog.
     */
    public TaskDetails taskDetails;

    /**
     * Keeps references to both arguments; neither is copied.
     */
    public CommentAdapter(List<TaskComment> comments, TaskDetails taskDetails) {
        this.comments = comments;
        this.taskDetails = taskDetails;
        PrefUtils.getObject(taskDetails, "user", UserSession.class);
    }

    @Override
    public int getItemCount() {
        // One row per comment, with no header or footer rows.
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null staffId always gives OWNER, whatever the status. Otherwise "finish" and "start"
        // (any case) get their own types. Every other status, including null, "comment" and
        // "reschedule", falls to STAFF.
        if (comments.get(position).staffId != null) {
            if (comments.get(position).type != null) {
                if (comments.get(position).type.equalsIgnoreCase("finish"))
                    return FINISH;
                else if (comments.get(position).type.equalsIgnoreCase("start"))
                    return START;
                else
                    return STAFF;

            } else
                return STAFF;
        } else {
            return OWNER;
        }
    }

    /**
     * Binds nothing when createdAt is null or the converted time fails to parse. Otherwise the
     * holder is cast using the same staffId and type tests that getItemViewType applied, so any
     * change to those tests must be mirrored here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TaskComment comment = comments.get(position);
        if (comment.createdAt != null) {

            String newdate;
            // Cuts the timestamp three characters past the first dot, which reduces longer
            // fractions and any zone suffix to milliseconds. For example, with the dot at index 19
            // the substring keeps characters 0 to 22. With no dot, indexOf returns -1 and only the
            // first three characters remain.
            int index = comment.createdAt.indexOf(".");
            newdate = comment.createdAt.substring(0, index + 4);
            // The converted string must match the pattern below, otherwise parse throws
            // ParseException and the catch leaves the row unbound.
            String localdate = AppUtils.convertUtcToLocal(newdate);
            String mydate = localdate;
            // SimpleDateFormat parses in the device's default time zone and locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            try {
                Date date = formatter.parse(mydate);
                Calendar c = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                Date currentDate = new Date();
                c.setTime(date);
                current.setTime(currentDate);
                // Milliseconds between now and the comment time. A comment made 90 seconds ago
                // gives 90000, which AppUtils.timeAgo turns into the age text shown in the row.
                long diff = currentDate.getTime() - date.getTime();
                String ago = AppUtils.timeAgo(diff);


                // OWNER rows. The cast holds because a null staffId always yields a
                // CommentViewHolder.
                if (comment.staffId == null) {
                    ((CommentViewHolder) holder).txt_reciever.setText(comment.sendorName);
                    ((CommentViewHolder) holder).recievertime.setText(ago);
                } else {
                    // With staffId set, the holder is a StartViewHolder for start or finish and a
                    // StaffViewHolder otherwise. A null type got a STAFF row but binds nothing
                    // here.
                    if (comment.type != null) {

                        // Start rows put only the sender name and age into tvStarted.
                        if (comment.type.equalsIgnoreCase("Start")) {

                            ((StartViewHolder) holder).tvStarted.setText(comment.sendorName + "\n" + ago);

                        } else if (comment.type.equalsIgnoreCase("Finish")) {

                            ((StartViewHolder) holder).tvStarted.setText("Task Finish " + "\n" + ago);
                            // Finish rows reuse tvStarted for a fixed label and may also show a
                            // completion picture and a sender line.
                            StartViewHolder viewHolder = (StartViewHolder) holder;
                            Log.e("comment.getImage()", "https://api.service.example/" + comment.image);

                            // Any value other than the text "null" (in any case) is treated as an
                            // image path appended to the fixed base URL.
                            if (!comment.image.equalsIgnoreCase("null")) {
                                // Visibility is set on every path because a recycled holder may
                                // come from a row where these views were hidden.
                                viewHolder.rltWhole.setVisibility(View.VISIBLE);
                                viewHolder.img_complete.setVisibility(View.VISIBLE);
                                viewHolder.progress_bar_image.setVisibility(View.VISIBLE);
                                // The tag names the comment the holder shows now; a response for
                                // an earlier comment of a recycled holder is dropped.
                                viewHolder.img_complete.setTag(comment);

                                // A one-element array lets the click listener and the async
                                // callbacks, which can only capture effectively final locals,
                                // share the loaded bitmap. It stays null until a load succeeds.
                                final Bitmap[] bitmap = {null};

                                // Taps made before the image arrives, or after a failed load, do
                                // nothing.
                                viewHolder.img_complete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (bitmap != null && bitmap[0] != null) {
                                            showImageDialog(bitmap[0]);
                                        }
                                    }
                                });

                                // When online, the Volley ImageLoader fetches the URL. Its
                                // listener may run at once with a cached bitmap or an empty
                                // container, and run again when the network answers.
                                if (AppUtils.isInternetAvailable(taskDetails)) {
                                    VolleySingleton.getInstance(taskDetails).
                                            imageLoader.get("https://api.service.example/" + comment.image, new ImageLoader.ImageListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            if (viewHolder.img_complete.getTag() != comment) return;
                                            viewHolder.progress_bar_image.setVisibility(View.GONE);
                                            viewHolder.img_complete.setImageResource(R.drawable.ic_user_default_profile);
                                        }

                                        @Override
                                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                            if (viewHolder.img_complete.getTag() != comment) return;
                                            viewHolder.progress_bar_image.setVisibility(View.GONE);

                                            // The immediate callback can carry a null bitmap while
                                            // the request is still in flight; only a real bitmap
                                            // is stored and shown.
                                            if (response.getBitmap() != null) {
                                                bitmap[0] = response.getBitmap();
                                                viewHolder.img_complete.setImageBitmap(response.getBitmap());
                                            }
                                        }
                                    });

                                } else {
                                    // When offline, the same URL is given to the ContentResolver.
                                    // API 28 and later use ImageDecoder and older releases use
                                    // MediaStore; either way bitmap[0] gets a bitmap for the
                                    // dialog.
                                    try {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            ImageDecoder.Source source = ImageDecoder.createSource(taskDetails.getContentResolver(), Uri.parse("https://api.service.example/" + comment.image));
                                            bitmap[0] = ImageDecoder.decodeBitmap(source);
                                            Bitmap bmp = ImageDecoder.decodeBitmap(source);
                                            viewHolder.img_complete.setImageBitmap(bmp);
                                            viewHolder.progress_bar_image.setVisibility(View.GONE);
                                        } else {
                                            Bitmap bmp = MediaStore.Images.Media.getBitmap(taskDetails.getContentResolver(), Uri.parse("https://api.service.example/" + comment.image));
                                            viewHolder.img_complete.setImageBitmap(bmp);
                                            bitmap[0] = MediaStore.Images.Media.getBitmap(taskDetails.getContentResolver(), Uri.parse("https://api.service.example/" + comment.image));
                                            viewHolder.progress_bar_image.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        // A decode failure ends like a load error: the spinner
                                        // stops and the default drawable shows; taps stay inert.
                                        e.printStackTrace();
                                        viewHolder.progress_bar_image.setVisibility(View.GONE);
                                        viewHolder.img_complete.setImageResource(R.drawable.ic_user_default_profile);
                                    }

                                }

                                // A null or empty sender name hides txt_sender. The age is written
                                // to sendertime in all three branches.
                                if (comment.sendorName != null) {
                                    if (comment.sendorName.isEmpty()) {
                                        viewHolder.txt_sender.setVisibility(View.GONE);
                                        viewHolder.sendertime.setText(ago);
                                    } else {
                                        viewHolder.txt_sender.setVisibility(View.VISIBLE);
                                        viewHolder.txt_sender.setText(comment.sendorName);
                                        viewHolder.sendertime.setText(ago);
                                    }
                                } else {
                                    viewHolder.txt_sender.setVisibility(View.GONE);
                                    viewHolder.sendertime.setText(ago);
                                }


                            } else if (comment.image.equalsIgnoreCase("null") && comment.sendorName != null && !comment.sendorName.equalsIgnoreCase("")) {
                                // Here the image is "null" and the sender name is non-empty, so
                                // the block shows text only, with the picture and spinner hidden.
                                viewHolder.rltWhole.setVisibility(View.VISIBLE);
                                viewHolder.progress_bar_image.setVisibility(View.GONE);
                                viewHolder.img_complete.setVisibility(View.GONE);
                                viewHolder.txt_sender.setVisibility(View.VISIBLE);
                                viewHolder.txt_sender.setText(comment.sendorName);
                                viewHolder.sendertime.setText(ago);
                            } else {
                                // With no image and no sender name the whole rltWhole block is
                                // hidden, leaving only tvStarted.
                                viewHolder.rltWhole.setVisibility(View.GONE);
                            }

                        } else if (comment.type.equalsIgnoreCase("comment")) {
                            Log.e("comment.getImage()", String.valueOf(comment.image));

                            // Plain comments: a null image or the text "null" both give a
                            // text-only row with relative_image hidden; any other value shows the
                            // picture block.
                            if (comment.image == null) {

                                ((StaffViewHolder) holder).relative_image.setVisibility(View.GONE);
                                ((StaffViewHolder) holder).txt_sender.setVisibility(View.VISIBLE);
                                ((StaffViewHolder) holder).txt_sender.setText(comment.sendorName);
                                ((StaffViewHolder) holder).sendertime.setText(ago);

                            } else {
                                if (comment.image.equalsIgnoreCase("null")) {

                                    ((StaffViewHolder) holder).relative_image.setVisibility(View.GONE);
                                    ((StaffViewHolder) holder).txt_sender.setVisibility(View.VISIBLE);
                                    ((StaffViewHolder) holder).txt_sender.setText(comment.sendorName);
                                    ((StaffViewHolder) holder).sendertime.setText(ago);
                                } else {

                                    // Uses the same loading scheme as the finish picture: the tag
                                    // check, the shared bitmap array, Volley when online and the
                                    // ContentResolver when offline.
                                    final StaffViewHolder viewHolder = (StaffViewHolder) holder;
                                    viewHolder.relative_image.setVisibility(View.VISIBLE);
                                    viewHolder.progress_bar_image.setVisibility(View.VISIBLE);
                                    viewHolder.img_complete.setTag(comment);

                                    final Bitmap[] bitmap = {null};

                                    viewHolder.img_complete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (bitmap != null && bitmap[0] != null) {
                                                showImageDialog(bitmap[0]);
                                            }
                                        }
                                    });
                                    if (AppUtils.isInternetAvailable(taskDetails)) {
                                        VolleySingleton.getInstance(taskDetails).
                                                imageLoader.get("https://api.service.example/" + comment.image, new ImageLoader.ImageListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                if (viewHolder.img_complete.getTag() != comment) return;
                                                viewHolder.progress_bar_image.setVisibility(View.GONE);
                                                viewHolder.img_complete.setImageResource(R.drawable.ic_user_default_profile);
                                            }

                                            @Override
                                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                                if (viewHolder.img_complete.getTag() != comment) return;
                                                viewHolder.progress_bar_image.setVisibility(View.GONE);
                                                if (response.getBitmap() != null) {

                                                    bitmap[0] = response.getBitmap();
                                                    viewHolder.img_complete.setImageBitmap(response.getBitmap());
                                                }
                                            }
                                        });
                                    } else {
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                ImageDecoder.Source source = ImageDecoder.createSource(taskDetails.getContentResolver(), Uri.parse("https://api.service.example/" + comment.image));
                                                bitmap[0] = ImageDecoder.decodeBitmap(source);
                                                Bitmap bmp = ImageDecoder.decodeBitmap(source);
                                                viewHolder.img_complete.setImageBitmap(bmp);
                                                viewHolder.progress_bar_image.setVisibility(View.GONE);

                                            } else {
                                                Bitmap bmp = MediaStore.Images.Media.getBitmap(taskDetails.getContentResolver(), Uri.parse("https://api.service.example/" + comment.image));
                                                viewHolder.img_complete.setImageBitmap(bmp);
                                                bitmap[0] = MediaStore.Images.Media.getBitmap(taskDetails.getContentResolver(), Uri.parse("https://api.service.example/" + comment.image));
                                                viewHolder.progress_bar_image.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            viewHolder.progress_bar_image.setVisibility(View.GONE);
                                            viewHolder.img_complete.setImageResource(R.drawable.ic_user_default_profile);
                                        }
                                    }


                                    // The age is written before the name checks, so it shows even
                                    // when txt_sender is hidden.
                                    viewHolder.sendertime.setText(ago);

                                    if (comment.sendorName != null) {
                                        if (comment.sendorName.isEmpty()) {
                                            ((StaffViewHolder) holder).txt_sender.setVisibility(View.GONE);

                                        } else {
                                            ((StaffViewHolder) holder).txt_sender.setVisibility(View.VISIBLE);
                                            ((StaffViewHolder) holder).txt_sender.setText(comment.sendorName);
                                        }
                                    } else {
                                        ((StaffViewHolder) holder).txt_sender.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else if (comment.type.equalsIgnoreCase("reschedule")) {
                            // Reschedule rows show the name and age only. relative_image is hidden
                            // because a recycled StaffViewHolder may have shown a picture.
                            StaffViewHolder viewHolder = (StaffViewHolder) holder;
                            viewHolder.relative_image.setVisibility(View.GONE);
                            viewHolder.txt_sender.setVisibility(View.VISIBLE);
                            viewHolder.txt_sender.setText(comment.sendorName);
                            viewHolder.sendertime.setText(ago);
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated against the parent, so the layout_* attributes on its root apply.
        if (viewType == STAFF) {
            return new StaffViewHolder(LayoutInflater.from(taskDetails).inflate(R.layout.sender_layout,
                    parent, false));
        } else if (viewType == OWNER) {
            return new CommentViewHolder(LayoutInflater.from(taskDetails).inflate(R.layout.reciever_layout,
                    parent, false));
        } else if (viewType == START) {
            // START and FINISH share start_finish_layout and StartViewHolder, which the
            // StartViewHolder casts in onBindViewHolder rely on.
            return new StartViewHolder(LayoutInflater.from(taskDetails).inflate(R.layout.start_finish_layout,
                    parent, false));
        } else if (viewType == FINISH) {
            return new StartViewHolder(LayoutInflater.from(taskDetails).inflate(R.layout.start_finish_layout,
                    parent, false));
        } else {
            return new CompeletedViewHolder(LayoutInflater.from(taskDetails).inflate(R.layout.completed_task_image,
                    parent, false));
        }
    }

    /**
     * Holder for OWNER rows (null staffId), inflated from reciever_layout; it shows only the name
     * and age.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_reciever)
        public TextView txt_reciever;
        @BindView(R.id.recievertime)
        public TextView recievertime;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here, and binding throws if the layout lacks
            // a required id.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for STAFF rows from sender_layout. relative_image is the block that onBindViewHolder
     * shows for image comments and hides for text-only ones.
     */
    public class StaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_sender)
        public TextView txt_sender;
        @BindView(R.id.sendertime)
        public TextView sendertime;
        @BindView(R.id.progress_bar_image)
        public ProgressBar progress_bar_image;
        @BindView(R.id.img_complete)
        public ImageView img_complete;
        @BindView(R.id.relative_image)
        public RelativeLayout relative_image;

        public StaffViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the completed_task_image layout, built by the final else branch of
     * onCreateViewHolder.
     */
    public class CompeletedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_complete)
        public ImageView img_complete;

        public CompeletedViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder shared by START and FINISH rows. Start rows use only tvStarted; finish rows also use
     * rltWhole, the picture, the spinner and the sender views.
     */
    public class StartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStarted)
        public TextView tvStarted;
        @BindView(R.id.rltWhole)
        public RelativeLayout rltWhole;
        @BindView(R.id.img_complete)
        public ImageView img_complete;
        @BindView(R.id.sendertime)
        public TextView sendertime;
        @BindView(R.id.txt_sender)
        public TextView txt_sender;
        @BindView(R.id.progress_bar_image)
        public ProgressBar progress_bar_image;

        public StartViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens a new dialog on each call, showing the bitmap in the ImageViewTouch of
     * pinch_in_zoom_view so it can be pinch-zoomed. Callers pass only non-null bitmaps.
     */
    public final void showImageDialog(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(taskDetails);
        // Inflated with no parent because the dialog attaches the view itself, so layout_*
        // attributes on the root are ignored.
        View view = LayoutInflater.from(taskDetails).inflate(R.layout.pinch_in_zoom_view, null);
        ImageViewTouch imageView = view.findViewById(R.id.expanded_image);
        imageView.setImageBitmap(bitmap);
        // Use the inflated zoom view as the dialog's content, with the dialog's default padding.
        builder.setView(view);
        builder.show();
    }

}
