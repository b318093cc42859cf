// Stand-in for RongCloud's ImageMessage (not served here): an image picked by ImagePlugin, sent as its Uri.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    /**
     * Only this one Uri string, under "uri", is kept; RongCloud's ImageMessage holds separate
     * thumbnail, local and remote Uris.
     */
    private String uri;

    public static ImageMessage obtain(Uri uri) {
        ImageMessage m = new ImageMessage();
        m.uri = uri.toString();
        return m;
    }

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            uri = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("uri");
        } catch (JSONException e) {
            uri = null;
        }
    }

    public Uri getLocalUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("uri", uri);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = new ImageMessage();
            m.uri = ParcelUtils.readFromParcel(in);
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
