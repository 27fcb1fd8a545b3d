// Stand-in for aws-sdk-kotlin's SDK-wide settings under a renamed name.
package config

import settings.Setting

object GlobalSettings {
    val metadataDisabled = Setting("aws.disableEc2Metadata", "AWS_EC2_METADATA_DISABLED", String::toBoolean)
}
