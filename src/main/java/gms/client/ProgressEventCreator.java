/*
 * Rebuilds a MethodInvocation from a safe parcel. The loop reads ints from ids 1, 2, 3, 8 and 9,
 * longs from ids 4 and 5 and strings from ids 6 and 7, up to the end recorded in the object
 * header. Other ids are skipped. The nine values then go to the constructor.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.MethodInvocation;

/**
 * Reads a MethodInvocation written as a safe parcel with field ids 1 to 9.
 */
public final class ProgressEventCreator implements Parcelable.Creator {

   public ProgressEventCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Field 9 defaults to -1 when absent, while the other ints and longs default to 0 and the
      // strings to null.
      int sessionId = -1;
      int currentByteCount = 0;
      int currentPosition = 0;
      int totalByteCount = 0;
      int statusCode = 0;
      String unmeteredTransportId = null;
      String fileId = null;
      long transferProgressSize = 0L;
      long meteredDataSize = 0L;
      // Fields may arrive in any order because each header carries its id. A repeated id
      // overwrites the earlier value.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            currentByteCount = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            currentPosition = SafeParcelReader.readInt(parcel, header);
            break;
         case 3:
            totalByteCount = SafeParcelReader.readInt(parcel, header);
            break;
         case 4:
            transferProgressSize = SafeParcelReader.readLong(parcel, header);
            break;
         case 5:
            meteredDataSize = SafeParcelReader.readLong(parcel, header);
            break;
         case 6:
            unmeteredTransportId = SafeParcelReader.createString(parcel, header);
            break;
         case 7:
            fileId = SafeParcelReader.createString(parcel, header);
            break;
         case 8:
            statusCode = SafeParcelReader.readInt(parcel, header);
            break;
         case 9:
            sessionId = SafeParcelReader.readInt(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
            break;
         }
      }

      // Throws if reading stopped anywhere other than the recorded end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The arguments follow field ids 1 through 9, not the order in which the locals were
      // declared. Keep that order when adding a field.
      return new MethodInvocation(currentByteCount, currentPosition, totalByteCount, transferProgressSize, meteredDataSize, unmeteredTransportId, fileId, statusCode, sessionId);
   }

   @Override
   public final Object[] newArray(int size) {
      return new MethodInvocation[size];
   }
}
