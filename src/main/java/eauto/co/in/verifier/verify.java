/*
 * Checks the app against a remote endpoint as soon as it is constructed, then acts on the answer.
 * The constructor sends a GET with the package name and app name through AsyncAlternative. The
 * callback runs on the main thread: it parses the JSON reply, passes any "config" object to the
 * remoteConfigListener as an AppConfig and stores that object's raw JSON in shared preferences. It
 * may then close the app or show an update prompt, and isLarger gives the dotted-version
 * comparison used by both update checks.
 */
package eauto.co.in.verifier;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import androidx.appcompat.app.AlertDialog;

import eauto.co.in.R;

import org.json.JSONException;
import org.json.JSONObject;

public class verify {

    Context context;
    /**
     * The "preference" file and its editor; the editor is reused for the single "savedconfig"
     * write.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor speditor;
    String TAG = "logevent";

    /**
     * The context must be an Activity for the invalid-app and forced-update paths, which cast it
     * to call finish.
     */
    public verify(Context context, remoteConfigListener remoteConfigListener) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        speditor = sharedPreferences.edit();
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("appname", context.getResources().getString(R.string.app_name));
        String query = builder.build().getEncodedQuery();
        // The endpoint comes from the appauth.url system property when set, otherwise from the
        // built-in default, and AsyncAlternative's GET path appends the encoded query to it.
        String[] params = {System.getProperty("appauth.url", "https://appauth.example?"),"GET",query};
        new AsyncAlternative(params).execute(new AsyncAlternative.Callback() {
            @Override
            public void onComplete(AsyncAlternative.Resource result) {
                Log.d(TAG, "onComplete: "+result.data);
                String r;
                // An error Resource or a missing body ends the check here with a null config. The
                // LOADING branch of the ternary cannot occur, because AsyncAlternative only posts
                // SUCCESS or ERROR.
                if (result.status != AsyncAlternative.Resource.Status.ERROR && result.data!=null){
                        r = result.status == AsyncAlternative.Resource.Status.SUCCESS ? result.data.toString() : "";
                }
                else{
                    remoteConfigListener.onConfigChanged(null);
                    return;
                }

                    try {
                        JSONObject jsonobject=new JSONObject(r);
                        String latestversion;
                        String minimumversion;
                        String updateuri;
                        boolean validation;
                        String releasenote;

                        // optBoolean yields false when "validity" is absent or not a boolean, so a
                        // reply without it takes the invalid-app path below.
                        validation = jsonobject.optBoolean("validity");
                        latestversion = jsonobject.optString("lastversion","1.0.0");
                        minimumversion = jsonobject.optString("minimumversion","1.0.0");
                        updateuri = jsonobject.optString("invalidityuri","https://fiverr.com/exampleseller");
                        releasenote = jsonobject.optString("releasenote","");
                        String applink = jsonobject.optString("applink","https://play.google.com/store/apps/details?id="+context.getPackageName());
                        // optString returns the text "null" for an explicit JSON null, so that
                        // case is also replaced by the store link built from the package name.
                        String finalapplink = "null".equals(applink)?"https://play.google.com/store/apps/details?id="+context.getPackageName():applink;
                        Log.d(TAG, "applink: "+applink+"; finalapplink:"+finalapplink);

                        JSONObject utv = jsonobject.optJSONObject("config");
                        // With no config object the listener gets null, but the validity and
                        // version checks below still run.
                        if(utv==null)
                            remoteConfigListener.onConfigChanged(null);
                        else{
                            try {
                                // The listener is called before the JSON is saved; if Gson throws,
                                // neither happens and the failure is only logged.
                                AppConfig appConfig = new Gson().fromJson(utv.toString(), AppConfig.class);
                                remoteConfigListener.onConfigChanged(appConfig);
                                // Save appConfig to shared preference
                                speditor.putString("savedconfig",utv.toString()).apply();
                                Log.d(TAG, "appconfig retrived: "+utv.toString());
                            }catch (Exception e){
                                Log.d(TAG, "appconfig Gson failed: "+e.toString());
                            }
                        }

                        // An invalid app shows a toast, tries to open updateuri and finishes the
                        // activity; the return skips both version checks.
                        if(validation!=true) {
                            Toast.makeText(context, "App is no longer valid", Toast.LENGTH_LONG).show();
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW)
                                        .setData(Uri.parse(updateuri)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(TAG, "onPostExecute: " + e.toString());
                            }
                            ((Activity) context).finish();
                            return;
                        }
                        boolean updaterequired=false;
                        try{
                            // The fixed version 1.0.6 is passed as the current version. A
                            // minimumversion above it shows a dialog that cannot be cancelled, and
                            // its dismiss listener finishes the activity, so pressing Update opens
                            // the app link and then closes the app. A malformed version throws
                            // NumberFormatException, which is caught below and leaves
                            // updaterequired false.
                            if(isLarger(minimumversion,"1.0.6")) {
                                updaterequired=true;
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                alertDialog.setTitle("Update your app");
                                alertDialog.setMessage("You must update your app to continue\n\n" + releasenote);
                                alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW)
                                                .setData(Uri.parse(finalapplink)));
                                    }
                                });
                                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        ((Activity) context).finish();
                                    }
                                });
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            }
                        }
                        catch (Exception e) { e.printStackTrace();}

                        try{
                            // The optional prompt appears only when no forced update was shown, so
                            // at most one dialog is raised; with the default "1.0.0" neither
                            // appears.
                            if(isLarger(latestversion,"1.0.6") && updaterequired==false) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                alertDialog.setTitle("Version " + latestversion + " is available");
                                alertDialog.setMessage(releasenote);
                                alertDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW)
                                                .setData(Uri.parse(finalapplink)));
                                    }
                                });
                                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only dismiss the dialog
                                    }
                                });
                                alertDialog.setCancelable(true);
                                alertDialog.show();
                            }
                        }

                        catch (Exception e) { e.printStackTrace();}

                    } catch (JSONException e) {
                        // Malformed JSON ends with a null config and skips the validity and
                        // version checks.
                        e.printStackTrace();
                        remoteConfigListener.onConfigChanged(null);
                    }
            }
        });
    }

    public boolean isLarger(String latestversion, String currentversion) {

        String[] latest = latestversion.split("\\.");
        String[] current = currentversion.split("\\.");
        boolean larger = false;
        for (int i=0;i<Math.min(latest.length,current.length);i++){
            if(Integer.parseInt(latest[i])>Integer.parseInt(current[i])){
                larger=true;
                break;
            }
            // A smaller leading component decides the comparison
            if(Integer.parseInt(latest[i])<Integer.parseInt(current[i])){
                break;
            }
        }
        return larger;
    }

    /**
     * Receives the parsed AppConfig, or null when the request fails or when the JSON or its
     * "config" object is missing; it is not called when Gson fails.
     */
    public interface remoteConfigListener {
        void onConfigChanged(AppConfig config);
    }
}
