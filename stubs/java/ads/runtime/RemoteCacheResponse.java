// Stand-in for the ad SDK's remote cache response, read from a parcel.
package ads.runtime;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteCacheResponse {
    public static final Parcelable.Creator<RemoteCacheResponse> CREATOR = new Parcelable.Creator<RemoteCacheResponse>() {
        @Override
        public RemoteCacheResponse createFromParcel(Parcel in) {
            RemoteCacheResponse response = new RemoteCacheResponse();
            response.hasError = in.readInt() != 0;
            response.errorMessage = in.readString();
            response.notModified = in.readInt() != 0;
            response.statusCode = in.readInt();
            response.data = in.createByteArray();
            response.headerNames = in.createStringArray();
            response.headerValues = in.createStringArray();
            response.networkTimeMs = in.readLong();
            return response;
        }

        @Override
        public RemoteCacheResponse[] newArray(int size) {
            return new RemoteCacheResponse[size];
        }
    };

    public boolean hasError;
    public String errorMessage;
    public boolean notModified;
    public int statusCode;
    public byte[] data;
    public String[] headerNames;
    public String[] headerValues;
    public long networkTimeMs;
}
