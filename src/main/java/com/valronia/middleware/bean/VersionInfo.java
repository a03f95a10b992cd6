/*
 * Holds an app version record (creation time, description, download, id, version code, force flag
 * and version name) and passes it between Android components as a Parcelable. The outer
 * VersionInfo only wraps one Version. Its writeToParcel hands all the writing to the inner object,
 * and its CREATOR reads the same bytes back through Version.CREATOR, so both classes share one
 * wire layout. equals, hashCode and toString compare, hash and print field by field, like a value
 * class.
 */
package com.valronia.middleware.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrovan.mvvmfast.utils.JobKt;

public final class VersionInfo implements Parcelable {
    /**
     * Null on a newly constructed instance; hashCode and writeToParcel dereference it, so it must
     * be set before either is called.
     */
    public Version version;

    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            JobKt.checkNotNullParameter(parcel, "parcel");
            // No outer fields are written, so the nested Version is read straight from the current
            // parcel position.
            VersionInfo.Version version = VersionInfo.Version.CREATOR.createFromParcel(parcel);
            JobKt.checkNotNullParameter(version, "version");
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.version = version;
            return versionInfo;
        }

        @Override
        public final Object[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    public static final class Version implements Parcelable {
        public String createTime;
        public String description;
        public String download;
        public int id;
        public int isForce;
        public int versionCode;
        public String versionName;

        public static final Parcelable.Creator<VersionInfo.Version> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                JobKt.checkNotNullParameter(parcel, "parcel");
                // Reads must follow exactly the order writeToParcel writes: three strings, then
                // id, versionCode and isForce, then versionName. Reordering either side shifts
                // every later field.
                String createTime = parcel.readString();
                String description = parcel.readString();
                String download = parcel.readString();
                int id = parcel.readInt();
                int versionCode = parcel.readInt();
                int isForce = parcel.readInt();
                String versionName = parcel.readString();
                // The null checks run only after all reads, so this object's part of the parcel is
                // fully consumed before any field is checked.
                JobKt.checkNotNullParameter(createTime, "createTime");
                JobKt.checkNotNullParameter(description, "description");
                JobKt.checkNotNullParameter(download, "download");
                JobKt.checkNotNullParameter(versionName, "versionName");
                VersionInfo.Version version = new VersionInfo.Version();
                version.createTime = createTime;
                version.description = description;
                version.download = download;
                version.id = id;
                version.versionCode = versionCode;
                version.isForce = isForce;
                version.versionName = versionName;
                return version;
            }

            @Override
            public final Object[] newArray(int size) {
                return new VersionInfo.Version[size];
            }
        };

        @Override
        public final int hashCode() {
            // Adds each field to a running total and multiplies by 31, ending with versionName.
            // Because each field lands at a different power of 31, swapping id=1, versionCode=2
            // for id=2, versionCode=1 gives a different hash. All four string fields must be
            // non-null here.
            int hash = this.createTime.hashCode() * 31;
            int h1 = (hash + this.description.hashCode()) * 31;
            int h2 = (h1 + this.download.hashCode()) * 31;
            int h3 = (h2 + this.id) * 31;
            int h4 = (h3 + this.versionCode) * 31;
            int h5 = (h4 + this.isForce) * 31;
            return this.versionName.hashCode() + h5;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Version(createTime=");
            sb.append(this.createTime);
            sb.append(", description=");
            sb.append(this.description);
            sb.append(", download=");
            sb.append(this.download);
            sb.append(", id=");
            sb.append(this.id);
            sb.append(", versionCode=");
            sb.append(this.versionCode);
            sb.append(", isForce=");
            sb.append(this.isForce);
            sb.append(", versionName=");
            sb.append(this.versionName);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public final int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Version is final, so an instanceof test cannot admit a subclass with extra state.
            if (!(other instanceof VersionInfo.Version)) {
                return false;
            }
            VersionInfo.Version version = (VersionInfo.Version) other;
            // Fields are compared one by one, returning false at the first mismatch, and they are
            // the same fields that hashCode mixes in.
            String str = this.createTime;
            String str2 = version.createTime;
            if (!JobKt.areEqual(str, str2)) {
                return false;
            }
            String str3 = this.description;
            String str4 = version.description;
            if (!JobKt.areEqual(str3, str4)) {
                return false;
            }
            String str5 = this.download;
            String str6 = version.download;
            if (!JobKt.areEqual(str5, str6)) {
                return false;
            }
            if (this.id != version.id) {
                return false;
            }
            if (this.versionCode != version.versionCode) {
                return false;
            }
            if (this.isForce != version.isForce) {
                return false;
            }
            String str7 = this.versionName;
            String str8 = version.versionName;
            return JobKt.areEqual(str7, str8);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            JobKt.checkNotNullParameter(out, "out");
            // This order is the wire format that Version.CREATOR reads back.
            out.writeString(this.createTime);
            out.writeString(this.description);
            out.writeString(this.download);
            out.writeInt(this.id);
            out.writeInt(this.versionCode);
            out.writeInt(this.isForce);
            out.writeString(this.versionName);
        }
    }

    @Override
    public final int hashCode() {
        // Delegates to the wrapped Version, so two wrappers hash alike whenever their versions are
        // equal.
        return this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VersionInfo(version=");
        sb.append(this.version);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionInfo)) {
            return false;
        }
        return JobKt.areEqual(this.version, ((VersionInfo) other).version);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        JobKt.checkNotNullParameter(out, "out");
        // Writes only the inner Version's fields, matching the outer CREATOR, which reads them
        // back with no header.
        this.version.writeToParcel(out, flags);
    }
}
