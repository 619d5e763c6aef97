/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel. The value returned by the object header is
 * compared with dataPosition, so it acts as the end offset. Tagged fields are then read in any
 * order until that offset: ids 1 and 3 are ints and id 2 is a string. Unknown ids are skipped, and
 * absent fields stay 0 or null.
 */
package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import parcel.ParcelReader;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel in) {
    int size = ParcelReader.validateObjectHeader(in);
    int state = 0;
    String reason = null;
    int exceptionType = 0;

    while (in.dataPosition() < size) {
      int field = ParcelReader.readHeader(in);
      switch (ParcelReader.getFieldId(field)) {
        case 1 -> state = ParcelReader.readInt(in, field);
        case 2 -> reason = ParcelReader.createString(in, field);
        case 3 -> exceptionType = ParcelReader.readInt(in, field);
        default -> ParcelReader.skipUnknownField(in, field);
      }
    }
    // Checks that reading stopped exactly at the end offset the header announced.
    ParcelReader.ensureAtEnd(in, size);
    return new FavaDiagnosticsEntity(state, reason, exceptionType);
  }

  @Override
  public final Object[] newArray(int size) {
    return new FavaDiagnosticsEntity[size];
  }
}
