// Stand-ins for CameraX's device quirks (renamed): the registry of this device's quirks, none on the host, and two quirk types.
package config

import registry.TypeRegistry

object Defaults {
    val registry = TypeRegistry(emptyList())
}

class WrapExecutorFlag

class ActiveFlag
