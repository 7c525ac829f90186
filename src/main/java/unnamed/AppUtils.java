/*
 * Static helpers for an Android app: saving and encoding images and drawn signatures, fixing photo
 * rotation, turning date strings into other time zones or relative text, checking the network, and
 * sending profile or login data through StoredProfile tasks built from the saved UserSession. The
 * only state they share is the public static fields. saveSignature and saveBitmapAsUri write into
 * the same folder under the app's external files and build URIs with the same FileProvider
 * authority. correctImageOrientation hands its bitmap to rotateBitmap, which recycles it. Most
 * methods catch their own exceptions and return a fallback such as false, null or an empty string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.lorrefen.mobilcustomer.service.utils.PaintView;
import com.lorrefen.mobilcustomer.view.ui.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static String postNote = "Shows notifications whenever work starts";

    public static final CharSequence AUTHOR_NAME_PLACEHOLDER = "Verbose WorkManager Notifications";
    public static final CharSequence SYNC_CHECK_MESSAGE = "Checking for Syncing";
    /**
     * Returns false without writing anything when the pad holds no paths. Otherwise it writes a
     * PNG of the pad's first child to mobil/.mobilImageDownloads/name and replaces any file
     * already there. It returns true once the file is closed, and false on any exception.
     */
    public static Boolean saveSignature(Context context, PaintView mSignaturePad,
                                        LinearLayout mContent, String name) {
        if (mSignaturePad.paths.size() == 0) {
            Toast.makeText(context, "Sign fail", Toast.LENGTH_LONG).show();
            return false;
        }
        // The bitmap is built from the drawing cache while the cache is still enabled, and only
        // then is the cache switched off.
        View view = mContent.getChildAt(0);
        view.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encoded = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        Log.e("", "sign encoded "  + encoded);
        try {

            // getExternalFilesDir creates the "mobil" folder itself, so mkdir only has to add the
            // one hidden folder inside it.
            File file = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!file.exists()) {
                file.mkdir();
                Log.e("", "Directory Created.");
            }
            File imagesPath = new File(file, name);
            if (!imagesPath.exists()) {
                imagesPath.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(imagesPath);

            b.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.close();
            Uri imgUri;
            // From API 24 (N) a content URI comes from FileProvider under the authority
            // "<packageName>.provider", which the manifest must declare. Older versions use a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", imagesPath);
            } else {
                imgUri = Uri.fromFile(imagesPath);
            }
            Log.e("", "sign directory" + imgUri);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decodes the image at the URI string and re-encodes it as JPEG at quality 100. NO_WRAP keeps
     * the Base64 on one line with no newlines. Any failure, such as a bad URI or a decode error,
     * returns an empty string.
     */
    public static String encodeImageToBase64(Context mContext, String imageUri) {
        try {
            Bitmap bm;
            // ImageDecoder exists from API 28. Earlier versions fall back to
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT >= 28) {
                bm = ImageDecoder.decodeBitmap(ImageDecoder.createSource(
                        mContext.getContentResolver(), Uri.parse(imageUri)
                ));
            } else {
                bm = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), Uri.parse(imageUri));
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            return Base64.encodeToString(b, Base64.NO_WRAP);
        } catch (Exception err) {
            err.printStackTrace();
        }
        return "";
    }

    /**
     * Writes the bitmap as a PNG into the same folder that saveSignature uses and returns its URI,
     * or null if any step throws. PNG is lossless, so the quality value of 70 has no effect on the
     * pixels.
     */
    public static Uri saveBitmapAsUri(Context context, Bitmap bitmap) {
        try {
            File file = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
            if (!file.exists()) {
                file.mkdir();
                Log.e("Contant", "Directory Created.");
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("");
            // The file name comes from formatting the current moment, so two saves that format to
            // the same text write to the same file.
            String fileName = dateFormat.format(new Date());

            File imagesPath = new File(file, "" + fileName + ".png");
            if (!imagesPath.exists()) {
                imagesPath.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(imagesPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream);
            fileOutputStream.close();
            Uri imgUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".provider", imagesPath);
            } else {
                imgUri = Uri.fromFile(imagesPath);
            }
            return imgUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Only IOException is caught and turned into a null result. Other exceptions from the decoder
     * reach the caller.
     */
    public static Bitmap loadBitmap(Context context, Uri picUri) {
        try {
            Bitmap bitmap = null;

            if (Build.VERSION.SDK_INT >= 28) {
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), picUri));
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), picUri);
            }

            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns false for null before a matcher is built. matches() requires the whole input to
     * match the pattern, not just part of it.
     */
    public static boolean matchesPattern(String input) {
        Pattern p = Pattern.compile("");
        if (input == null) {
            return false;

        }
        Matcher m = p.matcher(input);
        return m.matches();
    }

    /**
     * Returns true only when an active network exists, is available and is connected. If the
     * ConnectivityManager is null, it returns false.
     */
    public static boolean isInternetAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (!(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
                    .isAvailable() && cm.getActiveNetworkInfo().isConnected())) {
                Log.v("", "Internet Connection Not Present");
                return false;
            } else {
                Log.v("", "Internet is working");
                return true;
            }
        }

        return false;

    }

    /**
     * Parses the string, adds 5 hours and 30 minutes, and returns the result as zero-padded
     * 24-hour "HH:mm". For example, a parsed 21:40 becomes 03:10, since the hour wraps past
     * midnight and only the time is kept. It returns null if parsing fails.
     */
    public static String toAdjustedTime(String calltime) {

        Date date = null;
        String time = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("");
            date = sdf.parse(calltime);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.HOUR, 5);
            cal.add(Calendar.MINUTE, 30);


            // HOUR_OF_DAY gives 0 to 23, so afternoon hours keep their 24-hour value.
            int hours = cal.get(Calendar.HOUR_OF_DAY);
            int minutes = cal.get(Calendar.MINUTE);

            String hour = "";
            String minute = "";
            if (hours < 10) {
                hour += "0";
            }
            if (minutes < 10) {
                minute += "0";

            }

            hour += hours;
            minute += minutes;

            time = hour + ":" + minute;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Returns the text after the last delimiter, or "" when the delimiter is missing or ends the
     * input. For example, ("a/b/c", "/") gives idx 3 and returns "c", while ("a/b/", "/") returns
     * "". A null input throws NullPointerException.
     */
    public static String substringAfterLast(String input, String delimiter) {
        int idx = input.lastIndexOf(delimiter);
        if (idx == -1) {
            return "";
        }
        if (idx + delimiter.length() >= input.length()) {
            return "";
        }
        return input.substring(idx + delimiter.length());
    }
    /**
     * Scales, rounds half up to a long, then scales back. For example, (3.14159, 2) gives 314.159,
     * rounded to 314, and returns 3.14. The result is still a double, so it may not print exactly.
     */
    public static double roundTo(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }

    /**
     * Only the day field changes to 1, so the result keeps the current time of day in the default
     * time zone.
     */
    public static Date getFirstDayOfMonth() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.getActualMinimum(java.util.Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Upper-cases only the first character. For null or empty input the exception is caught and ""
     * is returned.
     */
    public static String capitalize(String str) {
        String capitalizedString = "";
        try {
            capitalizedString = str.substring(0, 1).toUpperCase() + str.substring(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return capitalizedString;
    }

    public static void setSecureWindow(Activity activity) {
        // FLAG_SECURE stops screenshots of the window and stops it from showing on non-secure
        // displays.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void showToast(Context context, String toastMsg) {
        Toast.makeText(context, toastMsg, Toast.LENGTH_LONG).show();
    }
    /**
     * Loads the stored profile for the session's user and copies the session token onto it. It
     * sets syncStatus to "1" and puts userType into the image field. Then it sends that profile
     * through UserRequestTask.
     */
    public static void postUserRequest(Context context, String userType) {
        UserSession userSession = PrefUtils.getObject(context, "user", UserSession.class);
        StoredProfile storedProfile = new StoredProfile(context, userSession.userId);
        ProfileData profileData = storedProfile.profileData;
        profileData.authToken = userSession.authToken;
        profileData.syncStatus = "1";
        profileData.image = userType;
        new StoredProfile.UserRequestTask(storedProfile.context).execute(new ProfileData[] {profileData});
    }
    /**
     * Builds a fresh ProfileData from the arguments and the saved session. The case-insensitive
     * requestType picks LoginTask for "login" and ProfileTask for "profile". Any other value sends
     * nothing.
     */
    public static void sendAuthRequest(Context context, String requestType, String name, String image, int imageUpdate,
                                       String companyName, String phone, String designation, String department,
                                       float rating, String syncStatus) {

        UserSession userSession = PrefUtils.getObject(context, "user", UserSession.class);
        StoredProfile storedProfile = new StoredProfile(context, userSession.userId);
        ProfileData loginData = new ProfileData();
        loginData.department = department;
        loginData.designation = designation;
        loginData.rating = rating;
        loginData.userId = userSession.userId;
        loginData.authToken = userSession.authToken;
        loginData.staffId = userSession.staffId;
        loginData.id = userSession.objectId;
        loginData.name = name;
        // A null or empty image leaves the field at its default, so the caller must pass a
        // non-empty value to include an image.
        if (image != null && !image.equalsIgnoreCase("")) {
            loginData.image = image;
        }
        loginData.imageUpadte = String.valueOf(imageUpdate);
        loginData.companyName = companyName;
        loginData.phone = phone;
        loginData.syncStatus = syncStatus;

        if (requestType.equalsIgnoreCase("login")) {
            new StoredProfile.LoginTask(storedProfile.context).execute(new ProfileData[] {loginData});
        } else if (requestType.equalsIgnoreCase("profile")) {
            new StoredProfile.ProfileTask(storedProfile.context).execute(new ProfileData[] {loginData});
        }
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds, and keeps only the largest
     * nonzero unit, since each later check overwrites format. For example, 90,061,000 ms is 1 day,
     * 1 hour, 1 minute and 1 second, and gives "1 Days". Zero, negative values, or anything under
     * one second stay "Just now".
     */
    public static String timeAgo(long timeDifference) {
        String relativeTime = "Just now";
        if (timeDifference > 0) {
            String format = "";
            int seconds = (int) ((timeDifference / 1000) % 60);
            int minutes = (int) ((timeDifference / (1000 * 60)) % 60);
            int hours = (int) ((timeDifference / (1000 * 60 * 60)) % 24);
            // 1000*60*60*24 is 86,400,000, which still fits in an int, so none of these divisors
            // overflow.
            int days = (int) (timeDifference / (1000 * 60 * 60 * 24));

            if (seconds > 0) {
                format = seconds + " seconds";
            }
            if (minutes > 0) {
                format = minutes + " Minutes";
            }
            if (hours > 0) {
                format = hours + " Hours";
            }
            if (days > 0) {
                format = days + " Days";
            }
            Log.i("time", format);
            if (!format.equalsIgnoreCase("")) {
                relativeTime = StringHelper.concat(format, "");
            }
            // Past 30 days the count becomes months, using 30-day blocks. For example, 45 days
            // gives "1 month" and 61 days gives "2 months".
            if (days > 30) {
                int month = days / 30;
                String d = "";
                if (month > 1) {
                    d = month + " months";

                } else {
                    d = month + " month";
                }

                relativeTime = StringHelper.concat(d, "");
            }
        }
        return relativeTime;
    }
    /**
     * Clears every stored preference, opens LoginActivity with "type" set to str and "taskid" set
     * to str2 only when str2 is not null, and finishes this activity so Back does not return to
     * it. A duration of 0 equals Toast.LENGTH_SHORT.
     */
    public static void logout(final AppCompatActivity mActivity, String str, String str2, String message) {
        Toast.makeText(mActivity, message, 0).show();
        PrefUtils.getInstance(mActivity).preferences.edit().clear().apply();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra("type", str);
        if (str2 != null) {
            intent.putExtra("taskid", str2);
        }
        mActivity.startActivity(intent);
        mActivity.finish();
    }
    /**
     * Reads the EXIF orientation from the image and rotates by 90, 180 or 270 degrees to match.
     * Any other orientation, including flips, returns the same bitmap. After a rotation the bitmap
     * passed in has been recycled and must not be used.
     */
    public static Bitmap correctImageOrientation(Context context, Bitmap bitmap, Uri imageUri)
            throws IOException {
        InputStream input = context.getContentResolver().openInputStream(imageUri);
        ExifInterface ei;

        try {
            // Above API 23 the EXIF data is read from the stream. Below that it is read from the
            // URI's path, which only works when the URI points at a real file. Either way, the
            // stream is closed in finally.
            if (Build.VERSION.SDK_INT > 23) {
                ei = new ExifInterface(input);
            } else {
                ei = new ExifInterface(imageUri.getPath());
            }
        } finally {
            input.close();
        }

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        Bitmap rotatedBitmap = null;
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateBitmap(bitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateBitmap(bitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateBitmap(bitmap, 270);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedBitmap = bitmap;
        }

        return rotatedBitmap;
    }
    /**
     * Returns a rotated copy, built with filtering. For example, a 400x300 source turned 90
     * degrees gives 300x400. The source is recycled, so callers must not draw or reuse it
     * afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap target = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
        source.recycle();

        return target;
    }
    /**
     * Parses the text as UTC and formats the same instant in the device's time zone and locale.
     * Any failure returns "".
     */
    public static String convertUtcToLocal(String utcTime) {
        String localTime = "";
        try {
            final DateFormat utcFormat = new SimpleDateFormat("");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date date = utcFormat.parse(utcTime);
            final long timestamp = date.getTime();
            TimeZone tz = TimeZone.getDefault();
            final DateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
            sdf.setTimeZone(tz);
            localTime = sdf.format(date);
        } catch (Exception e) {
        }
        return localTime;
    }
    /**
     * Parses the text as UTC and formats it in the Asia/Kolkata zone. The pattern uses a 12-hour
     * hour (hh) and an unpadded month (M). For example, day 5 of month 3 at 14:07:09 gives
     * "05-3-<year> 02:07:09". Any failure returns "".
     */
    public static String convertToKolkataTime(String utcTime) {
        String localTime = "";
        try {
            final DateFormat utcFormat = new SimpleDateFormat("");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date date = utcFormat.parse(utcTime);
            final long timestamp = date.getTime();
            TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
            final DateFormat sdf = new SimpleDateFormat("dd-M-yyyy hh:mm:ss", Locale.getDefault());
            sdf.setTimeZone(tz);
            localTime = sdf.format(date);
        } catch (Exception e) {
        }
        return localTime;
    }
}
