// Stands in for the Play services request parcels of the primary and secondary remote calls.
package payloads

import android.os.Parcelable

interface PrimaryRequest : Parcelable

interface SecondaryRequest : Parcelable
