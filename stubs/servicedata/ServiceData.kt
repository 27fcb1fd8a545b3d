// Stands in for the data a Play services call carries.
package servicedata

interface ServiceData
