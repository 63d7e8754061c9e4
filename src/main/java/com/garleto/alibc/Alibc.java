/*
 * Bridges script calls to the trade SDK, its login service, the Alipay pay task and embedded
 * WebViews, answering each call through the UZModuleContext it was given. Every public jsmethod_
 * method reads its options from that context, calls the SDK, and replies once through success or
 * error with a JSONObject. A few methods also get later replies from SDK callbacks, a WebView
 * client or a Handler. The initSDK and initTaeSDK methods run the SDK's async init, and initSDK
 * also sets the global taoke, channel and ISV settings. Authshow and show can place a WebView into
 * the current window and keep it in mWebView. Authshow also uses the authUrl field across page
 * loads to spot an OAuth redirect.
 */
package com.garleto.alibc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcAddCartPage;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.AlibcMiniTradeCommon;
import com.alipay.sdk.app.PayTask;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module whose jsmethod_ methods take the call's options in a UZModuleContext and answer through
 * its success or error methods, usually from an SDK callback rather than before returning.
 */
public class Alibc extends UZModule {
	static final int ACTIVITY_REQUEST_CODE_A = 100;
    /**
     * Last WebView embedded by Authshow or show; each embedded open replaces it, and onClean
     * clears it.
     */
    private WebView mWebView;
    public Alibc(UZWebView webView) {
        super(webView);
    }
    
    /**
     * 初始化SDK
     * */
    public void jsmethod_initSDK(final UZModuleContext param) {
    	// 首先初始化 SDK
        AlibcMiniTradeCommon.turnOnDebug();
        // Logs the SDK init state before and after the destroy below, so repeated initSDK calls
        // can be followed in the log.
        Log.i("hh","sdk state: "+AlibcTradeSDK.initState.isInitialized());
    	// Each initSDK call tears down any earlier SDK state, so asyncInit at 76 always starts
    	// from a destroyed SDK, even on a second call.
    	AlibcTradeSDK.destory();
        Log.i("hh"," de init sdk");
        Log.i("hh","sdk state: "+AlibcTradeSDK.initState.isInitialized());
    	// asyncInit takes an Application: an Activity context gives its Application, and any other
    	// context is cast directly, which throws ClassCastException if it is neither.
    	Context ctx=context();
         Application context=null;
         if (ctx instanceof Activity) {
        	 context=((Activity) ctx).getApplication();
         }else {
        	 context=(Application) ctx;
         }
         // The reply to param is sent only from these callbacks, so the script's callback fires
         // after init finishes, not when initSDK returns.
         AlibcTradeSDK.asyncInit(context, new AlibcTradeInitCallback() {
             @Override
             public void onSuccess() {
  			     Log.d("hh","初始化param-----"+param);
                 // Options are read only inside onSuccess, after init, so a failed init never
                 // applies any of them.
                 String pid = param.optString("mmPID");
                 boolean isSyncForTaoke = param.optBoolean("isSyncForTaoke");
                 String channelType=param.optString("channelType");
                 String channelName=param.optString("channelName");
                 String isvCode=param.optString("isvCode");
                 String isvVersion=param.optString("isvVersion");
    		     Log.d("hh","初始化isSyncForTaoke-----"+isSyncForTaoke);
    		     Log.d("hh","channelType: "+channelType+" channelName: "+channelName+" isvCode: "+isvCode+" isVersion: "+isvVersion);
     	         AlibcTradeSDK.setShouldUseAlipay(true);
     	         // A non-empty mmPID installs global taoke params whose three constructor strings
     	         // are empty and whose pid is set. An empty mmPID leaves the SDK's taoke params
     	         // untouched.
     	         if(pid.length()>0) {
     	        	 AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
     	        	 alibcTaokeParams.setPid(pid);
     	        	 AlibcTradeSDK.setTaokeParams(alibcTaokeParams);
    	         }
     	         // 设置渠道
     	         if(!TextUtils.isEmpty(channelType)&&!TextUtils.isEmpty(channelName)) {
     		         if (channelType.length()>0||channelName.length()>0) {
     		        	 AlibcTradeSDK.setChannel(channelType, channelName);
     		         }	        	 
     	         }
     	         // The boolean from setSyncForTaoke is kept so a refused setting can be reported
     	         // in the reply at 113.
     	         boolean isTaoke = AlibcTradeSDK.setSyncForTaoke(isSyncForTaoke);
     	         boolean isISV = false;
     	         if(!TextUtils.isEmpty(isvCode)) {
     	        	isISV= AlibcTradeSDK.setISVCode(isvCode);
     	         }
     	         if(!TextUtils.isEmpty(isvVersion)) {
     	        	 AlibcTradeSDK.setISVVersion(isvVersion);
     	         }
     	         // The success reply always has status true, plus a failure message per setting
     	         // the SDK refused. Example: isSyncForTaoke true with setSyncForTaoke returning
     	         // false gives {"status":true,"isSyncForTaoke":<message>}, and no isvCode key when
     	         // isvCode was empty.
     	         JSONObject dict=new JSONObject();
     	    	 try {
     	    		 dict.put("status", true);
     	    		 if (isSyncForTaoke) {	 
			    		 if (!isTaoke) {
			    			 dict.put("isSyncForTaoke", "淘客参数设置失败");
			    		 }
     	    		 }
    		    	 // The length test matches the isEmpty test at 102, so isISV is false here
    		    	 // only because setISVCode returned false for a given code.
    		    	 if(isvCode.length()>0) {
    		    		 if(!isISV) {
    		    			 dict.put("isvCode", "设置isvCode失败");
    		    		 }
    		    	 }
     	    	 } catch (Exception e) {
     	    		e.printStackTrace();
     	    	 }
    			 param.success(dict,true);
    			 Log.d("hh","初始化成功-----"+dict.toString());
             }

             @Override
             public void onFailure(int code, String msg) {
            	 // Init failure forwards the SDK's code and msg unchanged as the error payload.
            	 JSONObject dict=new JSONObject();
        		 Log.d("hh","初始化失败code-----"+msg+" code: "+code);
            	 try {
            		 dict.put("code", code);
            		 dict.put("msg", msg);
            	 }catch (Exception e) {
				     e.printStackTrace();
                 }
        		 Log.d("hh","初始化失败-----"+msg);
        		 param.error(null, dict,true);
        		 Log.d("hh","初始化失败-----"+msg);
              }
         });	
    }
    
    /**
     * 用户登录
    * */
    public static void jsmethod_login(final UZModuleContext param) {
       // When a session already exists, the reply is built from it right away and no login UI is
       // shown.
       if (AlibcLogin.getInstance().isLogin()) {
            Session session =  AlibcLogin.getInstance().getSession();
    		Log.d("hh","login---ss----"+(session != null ? session.nick : null));
    		// Same eight session keys as getUserInfo and showLogin (nick, avatarUrl, openId,
    		// openSid, userid, topAccessToken, topAuthCode, topExpireTime), so every login path
    		// returns one shape.
    		JSONObject ret = new JSONObject();	
				try {
					ret.put("nick", session.nick);
				    ret.put("avatarUrl", session.avatarUrl);
	                ret.put("openId", session.openId);
	                ret.put("openSid", session.openSid);
	                ret.put("userid", session.userid);
					ret.put("topAccessToken", session.topAccessToken);
					ret.put("topAuthCode",session.topAuthCode);
					ret.put("topExpireTime", session.topExpireTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
    		Log.d("hh","login-------"+ret.optString("nick"));
       	    param.success(ret,true);
            return;
       }
	   // Otherwise the login UI is shown. The session is read only after onSuccess, when the SDK
	   // reports the login finished.
	   AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
	       @Override
	       public void onSuccess(int resultCode, String loginResult, String message) {
			   Session session =  AlibcLogin.getInstance().getSession();
		       Log.d("hh","login---ss----"+(session != null ? session.nick : null));
		       JSONObject ret = new JSONObject();	
		       try {
			       ret.put("nick", session.nick);
			       ret.put("avatarUrl", session.avatarUrl);
	               ret.put("openId", session.openId);
			       ret.put("openSid", session.openSid);
		           ret.put("userid", session.userid);
				    ret.put("topAccessToken", session.topAccessToken);
				    ret.put("topAuthCode",session.topAuthCode);
				    ret.put("topExpireTime", session.topExpireTime);
			    } catch (Exception e) {
			     	e.printStackTrace();
		        }
		        Log.d("hh","login-------"+ret.optString("nick"));
       	        param.success(ret,true);
	       }

	       @Override
	       public void onFailure(int code, String msg) {
	           // Login failure passes the SDK's code and msg through as the error payload.
	           JSONObject dict=new JSONObject();
	           Log.d("hh","login--onFailure-----"+msg);
	           try {
                      dict.put("code", code);
         		      dict.put("msg", msg);
	            }catch (Exception e) {
				   e.printStackTrace();
                }
	            param.error(null, dict,true);
	         }
	     });   
    }
    /**
     * 支付宝支付结果
    * */
	private  class PayResult {
        /**
         * Pairs the calling context with the pay result so the Handler can answer the call that
         * started the payment.
         */
        UZModuleContext param;
		Map<String, String> result;
	    PayResult(UZModuleContext param, Map<String, String> result) {
	        this.param = param;
	        this.result = result;
	    }
	}
	/**
	 * Created with the no-argument constructor while the module is built, so handleMessage runs on
	 * that thread's Looper and not on the pay thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
	        // What 1 is the only code sent, by payOrder's worker at 240; the map becomes JSON
	        // through mapToJSON, which gives null for a null map.
	        case 1: {
	        	PayResult payResult = (PayResult) msg.obj;
	        	payResult.param.success(mapToJSON(payResult.result), true);
	            break;
	        }
	        
	        default:
	            break;
	        }
		}
    };
    public void jsmethod_payOrder(final UZModuleContext param) {
		// orderStr defaults to "" and isShowPayLoading defaults to true when the options are
		// absent.
		String orderStr = param.optString("orderStr", "");
    	final boolean showLoading = param.optBoolean("isShowPayLoading", true);
    	Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
				// payV2 returns only when the pay flow ends, so it runs here on the new thread and
				// its map is handed back through mHandler rather than answered from this thread.
				Map<String, String> resultObj = alipay.payV2(orderStr, showLoading);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = new PayResult(param, resultObj);
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
	}
	/**
	 * Copies each entry as a string value. A null map gives null, and a key whose put throws
	 * JSONException is logged and left out. Example: {"a":"1","b":""} becomes {"a":"1","b":""}.
	 */
	private JSONObject  mapToJSON(Map<String, String> map) {
		if (map==null) {
			return null;
		}
		final JSONObject out = new JSONObject();
		for (String key : map.keySet()) {
			try {
				out.put(key, map.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return out;
		
	}
	public void jsmethod_getUserInfo(final UZModuleContext param) {
		// When logged in, replies with the eight session keys. Otherwise it replies with an error
		// of code 9000 and the not-logged-in message.
		if (AlibcLogin.getInstance().isLogin()) {
			Session session =  AlibcLogin.getInstance().getSession();
			JSONObject ret = new JSONObject();	
			try {
				ret.put("nick", session.nick);
		        ret.put("avatarUrl", session.avatarUrl);
				ret.put("openId", session.openId);
				ret.put("openSid", session.openSid);
	            ret.put("userid", session.userid);
				ret.put("topAccessToken", session.topAccessToken);
				ret.put("topAuthCode",session.topAuthCode);
				ret.put("topExpireTime", session.topExpireTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
			param.success(ret,true);
		}
		else {
			JSONObject ret = new JSONObject();	
			try {
				ret.put("code", 9000);
				ret.put("msg", "用户未登录");
			} catch (Exception e) {
				e.printStackTrace();
			}
    	    param.error(null, ret,true);
		}
	}
	
    /**
     * 退出登录
    * */
    public  void jsmethod_logout(final UZModuleContext param) {
        // Only a logged-in user triggers logout. With no session, the method returns without
        // calling success or error.
        if (AlibcLogin.getInstance().isLogin()) {
			AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
				@Override
				public void onSuccess(int resultCode, String loginResult, String message) {
			       	JSONObject ret = new JSONObject();	
	    			try {
	    				// Successful logout always replies code 0 with a fixed message. Failure
	    				// forwards the SDK's code and msg.
	    				ret.put("code", 0);
	    				ret.put("msg", "成功");
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}
	        	    param.success(ret,true);
				}
				@Override
				public void onFailure(int code, String msg) {
			       	JSONObject ret = new JSONObject();	
	    			try {
	    				ret.put("code", code);
	    				ret.put("msg", msg);
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    			}
	        	    param.error(null, ret,true);
				}
			});
        }

    }

    /**
     * 打开 --授权页面
    * */
    public void jsmethod_Authshow(final UZModuleContext param) {
        // errorPram names the key being read at each step, so the catch at 395 can report which
        // one failed. Example: page {"type":"detail"} with no itemId makes getString throw, and
        // the reply is code -1000 with msg "itemId" plus the fixed suffix.
        String errorPram = "";
    	int x = param.optInt("x");
    	int y = param.optInt("y");
    	int w = param.optInt("w");
    	int h = param.optInt("h");
    	boolean isH5 = param.optBoolean("isforceH5");
    	boolean fixed = param.optBoolean("fixed");
        String frameName = param.optString("frameName");
        // 打开 --淘宝客参数
        String mmPID = param.optString ("mmPID");
        String isvCode = param.optString ("isvCode"); 
        String urlScheme = param.optString ("urlScheme");
        Log.e("hh", "---jsmethod_Authshow   isH5 : "+isH5);
        Log.e("hh", "---jsmethod_Authshow   urlScheme : "+urlScheme);
        //显示方式 ，打开协议
        AlibcShowParams alibcShowParams;
        // isforceH5 true selects OpenType.Auto and false selects OpenType.Native.
        if (isH5) {
        	alibcShowParams = new AlibcShowParams(OpenType.Auto);
        }else {
        	alibcShowParams = new AlibcShowParams(OpenType.Native);
        }
        // 打开--淘客参数
        AlibcTaokeParams alibcTaokeParams = null;
     	// Taoke params are passed only for a non-empty mmPID; otherwise the open calls get null.
     	if(mmPID.length()>0) {
        	alibcTaokeParams = new AlibcTaokeParams("", "", "");
        	alibcTaokeParams.setPid(mmPID);
        }
		AlibcBasePage alibcBasePage = null; 
		String url = "";
		// In Authshow the bizCode stays "shop" for every page type, unlike show, which picks one
		// per type.
		String bizCode = "shop";  
    	try {  
    		JSONObject page = param.optJSONObject("page");
    		errorPram ="type";
    		String type = page.getString("type");
    		// An unknown type, or "url", leaves alibcBasePage null, so the open falls to
    		// openByUrl. An unknown type sends the empty url set at 359.
    		switch (type) {
    		case "detail":
    			errorPram ="itemId";
    		    alibcBasePage = new AlibcDetailPage(page.getString("itemId"));
    			break;
    		case "shop":
    			errorPram ="shopId";
    			alibcBasePage =  new AlibcShopPage(page.getString("shopId"));
    			break;
    		case "addCart":
    			errorPram ="itemId";
    			alibcBasePage = new AlibcAddCartPage(page.getString("itemId"));
    			break;
    		case "myOrders":
    			errorPram ="status";
    			int status = page.getInt("status");
    			errorPram ="allOrder";
    			boolean allOrder = page.getBoolean("allOrder");
    			alibcBasePage = new AlibcMyOrdersPage(status, allOrder);
    			break;
    		case "myCarts":
    			alibcBasePage = new AlibcMyCartsPage();
    			break;
    		case "url":
    			errorPram ="url";
    			url = page.getString("url");
    			break;
    		default:
    			break;
    		}
        } catch (Exception e) {
    		JSONObject ret = new JSONObject();	
    		try {
				ret.put("code", -1000);
				ret.put("msg", errorPram+"参数不正确");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
	        param.error(null, ret,true);
        	e.printStackTrace();
        	return;
        }
        // Extra parameters passed to every open call in this method; empty unless isvCode is
        // given.
        Map<String ,String> map = new HashMap<>();
        // A non-empty isvCode is sent to the SDK under "isv_code".
        if(isvCode.length()>0) {
        	 map.put("isv_code", isvCode);
        }
 	    // The trade reply carries status true, the SDK resultType and the paid and failed order
 	    // lists. Failure forwards the SDK's code and msg.
 	    AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
 	    	   @Override
 	    	   public void onTradeSuccess(AlibcTradeResult tradeResult) {
 	    		   JSONObject ret = new JSONObject();
 	    		   try {
 	    			   ret.put("status", true);
 	    			   ret.put("resultType", tradeResult.resultType);
 	    			   ret.put("paySuccessOrders", tradeResult.payResult.paySuccessOrders);
 	    			   ret.put("payFailedOrders", tradeResult.payResult.payFailedOrders);
 	    		   } catch (Exception e) {
 	    			   e.printStackTrace();
 	    		   }
 	    		   param.success(ret,true);
 	    	   }
 	    	   @Override
 	    	   public void onFailure(int code, String msg) {
 	    		   JSONObject ret = new JSONObject();
 	    		   try {
 	    			   ret.put("code", code);
 	    			   ret.put("msg", msg);
 	    		   } catch (Exception e) {
 	    			   e.printStackTrace();
 	    		   }
 	    		   param.error(null, ret,true);
 	    	   }
 	    };
        // All four geometry values at zero means the SDK opens the page without a host view (null
        // WebView). Any non-zero value embeds a new WebView instead.
        if (x==0&&y==0&&w==0&&h==0) {
        	  if (alibcBasePage!=null) {
        		 AlibcTrade.openByBizCode( activity(),  alibcBasePage, null,
        				 new WebViewClient(),
          			     new WebChromeClient(),bizCode,alibcShowParams,alibcTaokeParams,
  			             map,
  			             alibcTradeCallback);
              }else {
        		  AlibcTrade.openByUrl( activity(),"", url, null,
        	              new WebViewClient(),
          			    new WebChromeClient(),
          			    alibcShowParams,alibcTaokeParams,map,alibcTradeCallback);
              }
        }else {
      	    // The new WebView replaces any earlier one referenced by mWebView.
      	    mWebView = new WebView(this.activity());
      	    // 0 becomes MATCH_PARENT. For example w=0, h=300 gives full width and a height of 300,
      	    // offset by x and y as margins.
      	    if (w==0) { w = RelativeLayout.LayoutParams.MATCH_PARENT; }
      	    if (h==0) { h = RelativeLayout.LayoutParams.MATCH_PARENT; }
            RelativeLayout.LayoutParams LayoutParam = new RelativeLayout.LayoutParams(w,h);
            LayoutParam.leftMargin = x;
	        LayoutParam.topMargin = y;
            // Adds the view to the current window in the frame named by frameName, passing fixed
            // through, before the SDK loads into it.
            insertViewToCurWindow(mWebView,LayoutParam,frameName, fixed);
            // This client is attached only on the bizCode path at 520. The url path at 528 gets
            // plain clients, so the redirect check there never runs.
            WebViewClient client = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) 
                {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override 
    	        public void onLoadResource (WebView view, final String url) {
    	        	// 从授权地址中取出回调地址
    	        	if (url.contains("https://oauth.m.taobao.com/authorize")
    	        		&& url.contains("redirect_uri=")) {
    	        		   // Keeps the redirect_uri value of the authorize URL up to the first
    	        		   // "/&", or to the end if there is none. For example
    	        		   // "…?redirect_uri=X/&state=1" gives getstr "X/&state=1", lenght 1,
    	        		   // and authUrl "X". The value stays in the authUrl field until a later
    	        		   // load starts with it, which is the redirect back.
    	        		   String getstr = url.substring(url.indexOf("redirect_uri=") + "redirect_uri=".length());
    	        		   String getstrs = "";
    	                   int lenght = getstr.length();
    	                   if (getstr.contains("/&")) {
    	              	        lenght = getstr.indexOf("/&");              	  
    	                   }
    	                   getstrs = getstr.substring(0,lenght);
    	                   authUrl = getstrs;
    			    }
    	        	// Once authUrl is set, the first later resource whose URL starts with it is
    	        	// the redirect back. authUrl is cleared first, so this fires once per captured
    	        	// redirect.
    	        	if(!TextUtils.isEmpty(authUrl)) {
    	        		if (url.startsWith(authUrl)) {
    	        	       Log.e("hh","   shouldOverrideUrlLoading close----"+urlScheme);
    	                   authUrl = "";
    	                   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tbopen://"));
    					  try {
    						  startActivity(intent);
    					  } catch (ActivityNotFoundException e) {
    						  e.printStackTrace();
    					  }
    					  JSONObject ret = new JSONObject();
    					  try {
    						  ret.put("status", true);
    					  } catch (Exception e) {
    						  Log.e("hh", "  e="+e.getMessage());
    						  e.printStackTrace();
    					  }
    					  Log.e("hh","   shouldOverrideUrlLoading js----"+ret.toString());
    		    		  // This success is sent from the WebView client, apart from the trade
    		    		  // callback, which can answer the same param as well.
    		    		  param.success(ret,true);
    	        		}
    	        		
    	        	}
 
    	        	// The default handling runs for every resource, matched or not.
    	        	super.onLoadResource(view, url);
    	        }
            };
            WebChromeClient client2 = new WebChromeClient() {
                @Override
    		    public void onProgressChanged(WebView view, int newProgress) {
    			     super.onProgressChanged(view, newProgress);
    		    }
	        };
	        
	        if (alibcBasePage!=null) {
    		   AlibcTrade.openByBizCode(activity(),
    			    alibcBasePage, mWebView,
		        client,
		        client2,bizCode,alibcShowParams,alibcTaokeParams,
		        map,
		        alibcTradeCallback);
		    }else {
          	    AlibcTrade.openByUrl( activity(),"", url, mWebView,
          	           new WebViewClient(),
		           new WebChromeClient(),
		           alibcShowParams,alibcTaokeParams,map,alibcTradeCallback);
   	        }
        }
		
    }
	 /**
	  * Shared between loads in Authshow's WebView client. An empty value means no redirect is
	  * pending, and it is reset to empty once matched.
	  */
	 private String authUrl = "";
    /**
     * 打开--淘宝客链接/商品页面
    * */
     public void jsmethod_show(final UZModuleContext param) {
        // Same option parsing and error reply as Authshow. In addition, the client type is always
        // set to "taobao" and the back URL to empty.
        String errorPram = "";
    	int x = param.optInt("x");
    	int y = param.optInt("y");
    	int w = param.optInt("w");
    	int h = param.optInt("h");
    	boolean isH5 = param.optBoolean("isforceH5");
    	boolean fixed = param.optBoolean("fixed");
        String frameName = param.optString("frameName");
        // 打开 --淘宝客参数
        String mmPID = param.optString ("mmPID");
        String isvCode = param.optString ("isvCode");
        
        Log.e("hh", "---jsmethod_show   isH5 : "+isH5);
        Log.i("hh","x: "+x+" y: "+y+" w: "+w+" h: "+h);
        //显示方式 ，打开协议
        AlibcShowParams alibcShowParams;
        if (isH5) {
        	alibcShowParams = new AlibcShowParams(OpenType.Auto);
        }else {
        	alibcShowParams = new AlibcShowParams(OpenType.Native);
        }
        // 跳转方式
        alibcShowParams.setClientType("taobao");
        // 设置跳转出口
        alibcShowParams.setBackUrl("");
        Log.i("hh","show params: "+alibcShowParams.toString());
        // 打开--淘客参数
        AlibcTaokeParams alibcTaokeParams = null;
     	if(mmPID.length()>0) {
        	alibcTaokeParams = new AlibcTaokeParams("", "", "");
        	alibcTaokeParams.setPid(mmPID);
        }
		AlibcBasePage alibcBasePage = null; 
		String url = "";
		// bizCode follows the page type: detail gives "detail", shop gives "shop", addCart gives
		// "addCart", myOrders gives "myOrder" and myCarts gives "cart". For "url" it stays empty,
		// since openByUrl does not take it.
		String bizCode = "";  
    	try {  
    		JSONObject page = param.optJSONObject("page");
    		errorPram ="type";
    		String type = page.getString("type");
    		Log.i("hh","type: "+type);
    		switch (type) {
    		case "detail":
    			errorPram ="itemId";
    		    alibcBasePage = new AlibcDetailPage(page.getString("itemId"));
    		    bizCode = "detail";
    			break;
    		case "shop":
    			errorPram ="shopId";
    			alibcBasePage =  new AlibcShopPage(page.getString("shopId"));
    			bizCode = "shop";
    			break;
    		case "addCart":
    			errorPram ="itemId";
    			alibcBasePage = new AlibcAddCartPage(page.getString("itemId"));
    			bizCode = "addCart";
    			break;
    		case "myOrders":
    			errorPram ="status";
    			int status = page.getInt("status");
    			errorPram ="allOrder";
    			boolean allOrder = page.getBoolean("allOrder");
    			alibcBasePage = new AlibcMyOrdersPage(status, allOrder);
    			bizCode = "myOrder";
    			break;
    		case "myCarts":
    			alibcBasePage = new AlibcMyCartsPage();
    			bizCode = "cart";
    			break;
    		case "url":
    			errorPram ="url";
    			url = page.getString("url");
    			break;
    		default:
    			break;
    		}
        } catch (Exception e) {
    		JSONObject ret = new JSONObject();	
    		try {
				ret.put("code", -1000);
				ret.put("msg", errorPram+"参数不正确");
			} catch (Exception e2) {
				e2.printStackTrace();
			}
	        param.error(null, ret,true);
        	e.printStackTrace();
        	return;
        }
            
       Map<String ,String> map = new HashMap<>();
       // Same rule as in Authshow: a non-empty isvCode is sent under "isv_code".
       if(!TextUtils.isEmpty(isvCode)&&isvCode.length()>0) {
       	 map.put("isv_code", isvCode);
       }

 	    // Same reply shapes as Authshow's trade callback, with extra logging.
 	    AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
	    	   @Override
	    	   public void onTradeSuccess(AlibcTradeResult tradeResult) {
	    		   Log.i("hh","success..");
	    		   JSONObject ret = new JSONObject();
	    		   try {
	    			   ret.put("status", true);
	    			   ret.put("resultType", tradeResult.resultType);
	    			   ret.put("paySuccessOrders", tradeResult.payResult.paySuccessOrders);
	    			   ret.put("payFailedOrders", tradeResult.payResult.payFailedOrders);
	    		   } catch (Exception e) {
	    			   e.printStackTrace();
	    		   }
	    		   param.success(ret,true);
	    	   }
	    	   @Override
	    	   public void onFailure(int code, String msg) {
	    		   Log.i("hh","failure code: "+code+" msg: "+msg);
	    		   JSONObject ret = new JSONObject();
	    		   try {
	    			   ret.put("code", code);
	    			   ret.put("msg", msg);
	    		   } catch (Exception e) {
	    			   e.printStackTrace();
	    		   }
	    		   param.error(null, ret,true);
	    	   }
	   };
	   
       // Both overrides only log and defer to the default. WebView calls the String overload on
       // older Android versions and the WebResourceRequest overload from API 24.
       WebViewClient client = new WebViewClient() {
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) 
           {
               Log.i("hh","hhhh111");
               return super.shouldOverrideUrlLoading(view, url);
           }

           @Override
           public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) 
           {
               Log.d("hh","hhhh2222");
               return super.shouldOverrideUrlLoading(view, request);
           }
       };
       WebChromeClient client2 = new WebChromeClient() {
           @Override
		    public void onProgressChanged(WebView view, int newProgress) {
			     super.onProgressChanged(view, newProgress);
		    }
       };
	   
       // Unlike Authshow, show passes the same client and client2 on all four open paths, both the
       // full-screen and the embedded ones.
       if (x==0&&y==0&&w==0&&h==0) {
     	  if (alibcBasePage!=null) {
    		 AlibcTrade.openByBizCode( activity(),  alibcBasePage, null,
    				 client,
       			     client2,bizCode,alibcShowParams,alibcTaokeParams,
			             map,
			             alibcTradeCallback);
           }else {
        	  Log.d("hh","url2: "+url);
    		  AlibcTrade.openByUrl( activity(),"", url, null,
    	              client,
       			    client2,
       			    alibcShowParams,alibcTaokeParams,map,alibcTradeCallback);
           }
        }else {
      	    mWebView = new WebView(this.activity());
      	    // Same sizing rule as Authshow: a zero width or height becomes MATCH_PARENT, and x and
      	    // y become margins.
      	    if (w==0) { w = RelativeLayout.LayoutParams.MATCH_PARENT; }
      	    if (h==0) { h = RelativeLayout.LayoutParams.MATCH_PARENT; }
            RelativeLayout.LayoutParams LayoutParam = new RelativeLayout.LayoutParams(w,h);
            LayoutParam.leftMargin = x;
	        LayoutParam.topMargin = y;
            insertViewToCurWindow(mWebView,LayoutParam,frameName, fixed);
	        
	        if (alibcBasePage!=null) {
    		   AlibcTrade.openByBizCode(activity(),
    			    alibcBasePage, mWebView,
		        client,
		        client2,bizCode,alibcShowParams,alibcTaokeParams,
		        map,
		        alibcTradeCallback);
		    }else {
		    	Log.d("hh","url1: "+url);
          	    AlibcTrade.openByUrl( activity(),"", url, mWebView,
          	           client,
		           client2,
		           alibcShowParams,alibcTaokeParams,map,alibcTradeCallback);
   	        }
        }

     }
    /**
     * showAlert
    * */
    public void jsmethod_showAlert(final UZModuleContext param) {
    	 String msg = param.optString("msg");
    	 // The dialog cannot be cancelled, so the only way out is the button. Its click dismisses
    	 // the dialog and replies buttonIndex 1, and the title is fixed.
    	 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
   	     builder.setTitle("这是标题");
   	     builder.setMessage(msg);
   	     builder.setCancelable(false);
   	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
   	    	   @Override 
   	    	   public void onClick(DialogInterface dialog, int which) {
		         dialog.dismiss();
			     JSONObject ret = new JSONObject();
			     try {
				     ret.put("buttonIndex", 1); 
			     } catch (Exception e) {
				     e.printStackTrace();
			     }
			     param.success(ret,true);
		       }
		});
        builder.show(); 
    }
    /**
     * showDialog
    * */
    public void jsmethod_showDialog(final UZModuleContext param) {
    	 String msg = param.optString("msg");
    	 // Shows msg as a short toast and sends no reply to param.
    	 Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    protected void onClean() {
    	// Only clears the field; nothing else is done with the view here.
    	if (mWebView!=null) {
	    	mWebView = null;
    	}
    }
    /**
     * 初始化SDK_TAE
    * */
    public void jsmethod_initTaeSDK(final UZModuleContext param) {
    	// Same Application lookup as initSDK, but with no destroy first and no options read.
    	Context ctx=context();
        Application context=null;
        if (ctx instanceof Activity) {
        	context=((Activity) ctx).getApplication();
        }else {
       	 context=(Application) ctx;
        }
        
        AlibcTradeSDK.asyncInit(context, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {	           
 	            AlibcTradeSDK.setShouldUseAlipay(true);
    		    JSONObject ret = new JSONObject();
       	    	// On success the reply's code key holds the boolean true, not a number. On failure
       	    	// it holds the SDK's int code. Each outcome also shows a toast.
       	    	try {
					ret.put("code", true);
				} catch (Exception e) {
					e.printStackTrace();
				}
    			param.success(ret,true);
    			Toast.makeText(context(), "初始化成功", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onFailure(int code,String msg) {
    	        JSONObject ret = new JSONObject();
		     	try {
				     ret.put("code", code);
				     ret.put("msg", msg);
			    } catch (Exception e) {
				     e.printStackTrace();
			    }
				param.error(null, ret,true);
                Toast.makeText(context(), "初始化失败", Toast.LENGTH_LONG).show();
            }
        });
    }
    
    /**
    *  登录环节
    * */
    public void jsmethod_showLogin(final UZModuleContext param) {
       // Same flow and reply shape as login, as an instance method that logs when a session
       // already exists.
       if (AlibcLogin.getInstance().isLogin()) {
            Session session =  AlibcLogin.getInstance().getSession();
    		JSONObject ret = new JSONObject();	
    		try {
				ret.put("nick", session.nick);
			    ret.put("avatarUrl", session.avatarUrl);
	            ret.put("openId", session.openId);
	            ret.put("openSid", session.openSid);
	            ret.put("userid", session.userid);
				ret.put("topAccessToken", session.topAccessToken);
				ret.put("topAuthCode",session.topAuthCode);
				ret.put("topExpireTime", session.topExpireTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
    		param.success(ret,true);
    		Log.i("hh", "isLogin....");
       	    return;
       }
	   AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
        	@Override
		    public void onSuccess(int resultCode, String loginResult, String message) {
			    Session session =  AlibcLogin.getInstance().getSession();
		        JSONObject ret = new JSONObject();	
		        try {
			        ret.put("nick", session.nick);
			        ret.put("avatarUrl", session.avatarUrl);
	                ret.put("openId", session.openId);
			        ret.put("openSid", session.openSid);
		            ret.put("userid", session.userid);
				    ret.put("topAccessToken", session.topAccessToken);
				    ret.put("topAuthCode",session.topAuthCode);
				    ret.put("topExpireTime", session.topExpireTime);
			    } catch (Exception e) {
			     	e.printStackTrace();
		        }
       	        param.success(ret,true);
        	}
        	@Override
        	public void onFailure(int code, String msg) {
	            JSONObject ret = new JSONObject();	
 	            try {
                      ret.put("code", code);
         		      ret.put("msg", msg);
	            }catch (Exception e) {
				   e.printStackTrace();
                }
	            param.error(null, ret,true);
 			}
	    });    
    }

    /**
     * 打开 - 通过URL调用淘客打开宝贝页面
    * */
    public void jsmethod_showDetailByURL(final UZModuleContext param) {
		// The url option is opened through openByUrl with no host WebView, so the SDK chooses the
		// view.
		String url = param.optString ("url");
    	
    	// 打开详情页的方式，跳淘宝还是打开webview
    	boolean isNative = param.optBoolean ("nativeview");
    	AlibcShowParams alibcShowParams;
    	// Here a true nativeview selects Native, with client type "taobao" and an empty back URL.
    	// False selects Auto.
    	if (isNative) {
    		alibcShowParams = new AlibcShowParams(OpenType.Native);
    		// 跳转方式
			alibcShowParams.setClientType("taobao");
			// 设置跳转出口
			alibcShowParams.setBackUrl("");
    	}else {
    		alibcShowParams = new AlibcShowParams(OpenType.Auto);
    	}
		// Shows the chosen nativeview flag as a long toast on every call.
		Toast.makeText(this.mContext, ""+isNative, Toast.LENGTH_LONG).show();
     	String mmPID = param.optString ("mmpid");
    	// exParams carries isv_code with this fixed string, not a caller option.
    	String isvCode = "isv_code"; 
    	// 客户 的taoke pid
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
    	
    	alibcTaokeParams.setPid(mmPID);
    	Map<String, String> exParams = new HashMap<String, String>();
    	exParams.put("isv_code", isvCode);
    	AlibcTrade.openByUrl(this.activity(),"", url, null,
			new WebViewClient(),
    	    new WebChromeClient(),
    	    alibcShowParams,alibcTaokeParams,exParams,new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
               JSONObject dict=new JSONObject();	
               try {
        	       // In this reply, status holds the SDK resultType rather than a boolean as in
        	       // show.
        	       dict.put("status", tradeResult.resultType);
        	       dict.put("paySuccessOrders", tradeResult.payResult.paySuccessOrders);
        	       dict.put("payFailedOrders", tradeResult.payResult.payFailedOrders);
                } catch (Exception e) {
                	   e.printStackTrace();
                }
    		    param.success(dict,true);
            }
            @Override
            public void onFailure(int code, String msg) {
	            JSONObject dict=new JSONObject();	
	            try {
	                dict.put("code", code);
    	            dict.put("msg", msg);
		        }catch (Exception e) {
			        e.printStackTrace();
		        }
                param.error(null, dict,true);
            }
    	});
    	
    }
    
    public void jsmethod_showTaokeItemById(final UZModuleContext param) {
    	// Option names here are lowercase: isvcode goes into exParams even when empty, and the
    	// itemid value is passed to openByUrl as the URL.
    	String isvCode = param.optString ("isvcode");
		String itemUrl = param.optString ("itemid");
    	
    	// 打开详情页的方式，跳淘宝还是打开webview
    	boolean isNative = param.optBoolean ("nativeview");
    	AlibcShowParams alibcShowParams;
    	// Same Native or Auto choice as showDetailByURL, keyed by nativeview.
    	if (isNative) {
    		alibcShowParams = new AlibcShowParams(OpenType.Native);
    		// 跳转方式
    		alibcShowParams.setClientType("taobao");
    		// 设置跳转出口
    		alibcShowParams.setBackUrl("");
    	}else {
    		alibcShowParams = new AlibcShowParams(OpenType.Auto);
    	}
    	Map<String, String> exParams = new HashMap<String, String>();
    	exParams.put("isv_code", isvCode);
		Toast.makeText(this.mContext, ""+isNative, Toast.LENGTH_LONG).show();
     	String mmPID = param.optString ("mmpid");
    	// 客户 的taoke pid
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
    	alibcTaokeParams.setPid(mmPID);
    	// Replies use the same shape as showDetailByURL, with status holding resultType.
    	AlibcTrade.openByUrl(this.activity(),"", itemUrl, null,
			new WebViewClient(),
    	    new WebChromeClient(),
    	    alibcShowParams,alibcTaokeParams,exParams,new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
               JSONObject dict=new JSONObject();	
               try {
        	       dict.put("status", tradeResult.resultType);
        	       dict.put("paySuccessOrders", tradeResult.payResult.paySuccessOrders);
        	       dict.put("payFailedOrders", tradeResult.payResult.payFailedOrders);
                } catch (Exception e) {
                	   e.printStackTrace();
                }
    		    param.success(dict,true);
            }
            @Override
            public void onFailure(int code, String msg) {
	            JSONObject dict=new JSONObject();	
	            try {
	                dict.put("code", code);
    	            dict.put("msg", msg);
		        }catch (Exception e) {
			        e.printStackTrace();
		        }
                param.error(null, dict,true);
            }
    	});
    	
    }
   
}
