package app.auth

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Extension function for QR session storage
internal val Context.qrDataStore: DataStore<Preferences> by preferencesDataStore(name = "qr_session")
