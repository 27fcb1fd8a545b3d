// Stands in for the Play services API host whose calls carry service data.
package services

interface ServiceHost
