/*
 * Rebuilds many unrelated Parcelable types from a Parcel through one Parcelable.Creator whose
 * behaviour is fixed by the integer given at construction. createFromParcel switches on that
 * integer and handles each type in one of three ways: it calls the target's parcel constructor,
 * hands the read to that type's own CREATOR, or walks a safe-parcel object field by field with
 * SafeParcelReader and then calls a constructor with the values found. newArray switches on the
 * same integer to allocate an array of the matching element type. Instances hold no state beyond
 * that integer, and each call reads from the parcel's current position onward.
 */
package android.support.v4.media;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat.Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.ParceledSpinnerState;
import androidx.fragment.app.ParceledLaunchedFragmentInfo;
import androidx.fragment.app.ParceledFragmentManagerState;
import androidx.fragment.app.ParceledFragmentState;
import androidx.recyclerview.widget.ParceledFullSpanItem;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;

import android.support.v4.media.session.MediaSessionCompat;

import customview.ViewState;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.MethodInvocation;

import com.google.android.gms.cloudmessaging.zza;
import com.google.android.gms.cloudmessaging.CloudMessage;

import android.support.v4.media.session.PlaybackStateCompat.CustomAction;

/**
 * One Parcelable.Creator for many types, chosen by type. createFromParcel and newArray must use the
 * same numbering. Values 0 to 28 map to fixed types, and every other value, including negatives,
 * yields an account request (zat).
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction, so one instance always builds the same kind of object and the same
     * kind of array.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case must consume exactly the bytes its writer produced, starting at the current
        // position, or whatever is read after this object in the same parcel is misaligned.
        switch (type) {
            case 0:
                return new MediaBrowserCompat.MediaItem(parcel);

            case 1: {
                // Before Lollipop there is no platform MediaDescription, so the compat type reads
                // its own layout. From Lollipop on, the platform creator reads the parcel and its
                // values are copied into a new compat object.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk < Build.VERSION_CODES.LOLLIPOP) {
                    return new MediaDescriptionCompat(parcel);
                }
                Object result = null;
                // If the platform creator returns null, the block below is skipped and
                // createFromParcel returns null.
                MediaDescription platformDescription = MediaDescription.CREATOR.createFromParcel(parcel);
                if (platformDescription != null && sdk >= Build.VERSION_CODES.LOLLIPOP) {
                    String mediaId = platformDescription.getMediaId();
                    CharSequence title = platformDescription.getTitle();
                    CharSequence subtitle = platformDescription.getSubtitle();
                    CharSequence description = platformDescription.getDescription();
                    Bitmap iconBitmap = platformDescription.getIconBitmap();
                    Uri iconUri = platformDescription.getIconUri();
                    Bundle extras = platformDescription.getExtras();
                    Uri mediaUri;
                    if (extras != null) {
                        // The class loader is set before getParcelable so the bundle can unparcel
                        // the URI stored under the compat key.
                        extras.setClassLoader(MediaSessionCompat.class.getClassLoader());
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    // Older descriptions carry the media URI inside the extras bundle
                    if (mediaUri != null) {
                        // When the bundle held only the URI and the null-bundle flag, the sender
                        // had no extras of its own, so extras goes back to null. Otherwise both
                        // helper keys are removed so callers see only their own entries.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Only when the extras carried no URI does the code use the platform's own
                    // media URI, which exists from Marshmallow on.
                    if (mediaUri == null && sdk >= Build.VERSION_CODES.M) {
                        mediaUri = platformDescription.getMediaUri();
                    }
                    MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, description,
                            iconBitmap, iconUri, extras, mediaUri);
                    result = compat;
                    compat.getMediaDescription(); // fills the compat's own platform form (its field is private)
                }
                return result;
            }

            case 2:
                return new MediaMetadataCompat(parcel);

            case 3:
                // Reads an int and then a float, in that order, matching the order the rating was
                // written; swapping them would misread both values.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());

            case 4:
                // These cases hand the whole read to the type's own creator, so the layout rules
                // live in that type.
                return QueueItem.CREATOR.createFromParcel(parcel);

            case 5:
                return new ResultReceiverWrapper(parcel);

            case 6:
                return Token.CREATOR.createFromParcel(parcel);

            case 7:
                return new ParcelableVolumeInfo(parcel);

            case 8:
                return PlaybackStateCompat.CREATOR.createFromParcel(parcel);

            case 9:
                return CustomAction.CREATOR.createFromParcel(parcel);

            case 10:
                return androidx.activity.result.ActivityResult.CREATOR.createFromParcel(parcel);

            case 11:
                return IntentSenderRequest.CREATOR.createFromParcel(parcel);

            case 12:
                return new ParceledSpinnerState(parcel);

            case 13:
                return new ViewState(parcel);

            case 14:
                return new androidx.fragment.app.ParceledBackStackState(parcel);

            case 15:
                return new ParceledLaunchedFragmentInfo(parcel);

            case 16:
                return new ParceledFragmentManagerState(parcel);

            case 17:
                return new ParceledFragmentState(parcel);

            case 18:
                return LinearLayoutManager.SavedState.CREATOR.createFromParcel(parcel);

            case 19:
                return new ParceledFullSpanItem(parcel);

            case 20:
                return StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel);

            case 21:
                return ParcelImpl.CREATOR.createFromParcel(parcel);

            case 22: {
                // The start position is saved before validateObjectHeader consumes the object
                // header, so the second read below can begin from the very first byte of this
                // object.
                int start = parcel.dataPosition();
                String field2 = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String field3 = null;
                String field4 = null;
                Uri uri = null;
                String field5 = null;
                String field7 = null;
                long time = 0L;
                String field9 = null;
                ArrayList scopes = null;
                String field11 = null;
                String field12 = null;
                int version = 0;
                // validateObjectHeader gives the end position of this object's data. Each field starts
                // with a header whose low 16 bits, kept by the char cast, are the field id. Fields
                // may come in any order, and a later duplicate overwrites an earlier one. Missing
                // fields keep their initial values. Unknown ids are skipped, so extra fields from
                // a newer writer do not stop reading.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 2:
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 3:
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 4:
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 5:
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 6:
                            uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;

                        case 7:
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 8:
                            time = SafeParcelReader.readLong(parcel, header);
                            break;

                        case 9:
                            field9 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 10: {
                            // readSize returns the field's byte length, and the data starts at the
                            // position saved on the next line. A length of 0 means no list was
                            // written, so scopes stays null.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                scopes = null;
                                break;
                            }
                            scopes = parcel.createTypedArrayList(Scope.CREATOR);
                            // Jumping to the saved position plus the size puts the reader just
                            // after this field whatever the list itself consumed. For example, a
                            // size of 40 read at position 100 leaves the next header to be read at
                            // 140.
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }

                        case 11:
                            field11 = SafeParcelReader.createString(parcel, header);
                            break;

                        case 12:
                            field12 = SafeParcelReader.createString(parcel, header);
                            break;

                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // ensureAtEnd fails if the loop did not stop exactly at the end position given by
                // the header, which catches a corrupt or misread object before anything is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor is package-private: once the fields have been read, the account's
                // own creator builds it from the same parcel, read again from the start.
                parcel.setDataPosition(start);
                return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
            }

            case 23: {
                // Field 1 is the only one this case reads. When it is missing, the CloudMessage is
                // built with a null intent.
                Intent intent = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;

                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CloudMessage(intent);
            }

            case 24:
                // There is no safe-parcel header here: a single strong binder is read at the
                // current position and passed to the constructor.
                return new zza(parcel.readStrongBinder());

            case 25: {
                String scopeUri = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 2:
                            // If field 2 is absent, scopeUri stays null and the Scope is built
                            // from null.
                            scopeUri = SafeParcelReader.createString(parcel, header);
                            break;

                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The public constructor takes the string from field 2 and sets the version (field 1) itself.
                return new Scope(scopeUri);
            }

            case 26: {
                PendingIntent pendingIntent = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ConnectionResult statusDetail = null;
                String message = null;
                // Fields that are missing keep these defaults, so a parcel without field 1 yields
                // status code 0.
                int code = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 2:
                            message = SafeParcelReader.createString(parcel, header);
                            break;

                        case 3:
                            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;

                        case 4:
                            statusDetail = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;

                        default:
                            // Field id 1000 carries the version. Every other unknown id is skipped
                            // by its size.
                            if ((char) header != 1000) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                version = SafeParcelReader.readInt(parcel, header);
                            }
                            break;
                    }
                }
                // For example, code 8 with message "x" and no field 4 takes the first constructor
                // with the pending intent from field 3, which may be null.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The public constructors set the version (field 1000); a detail carries its own pending intent.
                return statusDetail == null ? new Status(code, message, pendingIntent) : new Status(statusDetail, message, code);
            }

            case 27: {
                ArrayList methodInvocations = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 2: {
                            // This uses the same size-and-jump pattern as the scope list: a length
                            // of 0 leaves the list null, and otherwise the reader moves to the
                            // saved position plus the size.
                            int size = SafeParcelReader.readSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                methodInvocations = null;
                                break;
                            }
                            methodInvocations = parcel.createTypedArrayList(MethodInvocation.CREATOR);
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }

                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Unlike Scope and Status, the version read from field 1 is passed to this
                // constructor, defaulting to 0 when absent.
                return new TelemetryData(version, methodInvocations);
            }

            case 28: {
                long firstTime = 0L;
                long secondTime = 0L;
                String firstText = null;
                String secondText = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                // Field 9 defaults to -1 when absent, while every other int and long defaults to 0
                // and the strings to null.
                int field9 = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 4:
                            firstTime = SafeParcelReader.readLong(parcel, header);
                            break;

                        case 5:
                            secondTime = SafeParcelReader.readLong(parcel, header);
                            break;

                        case 6:
                            firstText = SafeParcelReader.createString(parcel, header);
                            break;

                        case 7:
                            secondText = SafeParcelReader.createString(parcel, header);
                            break;

                        case 8:
                            field8 = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 9:
                            field9 = SafeParcelReader.readInt(parcel, header);
                            break;

                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow the field ids 1 to 9 in order: three ints, two longs, two
                // strings, then two ints.
                return new MethodInvocation(field1, field2, field3, firstTime, secondTime, firstText, secondText, field8, field9);
            }

            // Any type value not listed above, not only 29, reads an account request (zat).
            default: {
                // This branch also serves every type value outside 0 to 28. Missing fields leave
                // account and signInAccount null and field3 at 0.
                GoogleSignInAccount signInAccount = null;
                Account account = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int version = 0;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 2:
                            account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;

                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, header);
                            break;

                        case 4:
                            signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;

                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 is read so the loop can move past it, but only the account, field 3 and
                // the sign-in account reach the constructor.
                return new zat(account, field3, signInAccount);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must mirror the numbering in createFromParcel. If the two drifted apart, storing a
        // created object into an array of another element type would throw ArrayStoreException.
        switch (type) {
            case 0:
                return new MediaBrowserCompat.MediaItem[size];

            case 1:
                return new MediaDescriptionCompat[size];

            case 2:
                return new MediaMetadataCompat[size];

            case 3:
                return new RatingCompat[size];

            case 4:
                return new QueueItem[size];

            case 5:
                return new ResultReceiverWrapper[size];

            case 6:
                return new Token[size];

            case 7:
                return new ParcelableVolumeInfo[size];

            case 8:
                return new PlaybackStateCompat[size];

            case 9:
                return new CustomAction[size];

            case 10:
                return new androidx.activity.result.ActivityResult[size];

            case 11:
                return new IntentSenderRequest[size];

            case 12:
                return new ParceledSpinnerState[size];

            case 13:
                return new ViewState[size];

            case 14:
                return new androidx.fragment.app.ParceledBackStackState[size];

            case 15:
                return new ParceledLaunchedFragmentInfo[size];

            case 16:
                return new ParceledFragmentManagerState[size];

            case 17:
                return new ParceledFragmentState[size];

            case 18:
                return new LinearLayoutManager.SavedState[size];

            case 19:
                return new ParceledFullSpanItem[size];

            case 20:
                return new StaggeredGridLayoutManager.SavedState[size];

            case 21:
                return new ParcelImpl[size];

            case 22:
                return new GoogleSignInAccount[size];

            case 23:
                return new CloudMessage[size];

            case 24:
                return new zza[size];

            case 25:
                return new Scope[size];

            case 26:
                return new Status[size];

            case 27:
                return new TelemetryData[size];

            case 28:
                return new MethodInvocation[size];

            default:
                return new zat[size];
        }
    }
}
