// Stand-in for appcompat's TwilightManager.TwilightState.
package j

class TwilightState
