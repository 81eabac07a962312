// Stand-in for cn.smssdk.EventHandler (the MobTech SMS SDK, an outside service): the callback of the
// SDK's events; the code only declares a field of this type.
package cn.smssdk;

public class EventHandler {
}
