package cn.sharesdk.system.text;

/** Stand-in for a ShareSDK platform: its name, under which ShareSDK keeps it. */
public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
