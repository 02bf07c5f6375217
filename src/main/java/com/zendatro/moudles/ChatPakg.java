/*
 * Builds a chat command packet as a list of string fields. The constructor computes five fields
 * once and stores them: an ID string, a numeric mark built from the message kind and a bit, the
 * group name, the recipients and the body. pack() then puts the command word and the current
 * heartbeat in front of them, so setHb must be called before pack() or the heartbeat is sent as
 * -1. Group names and text bodies travel as UTF-16BE bytes, one byte per char.
 */
package com.zendatro.moudles;

import android.text.TextUtils;

import com.zendatro.API.CSSLog;
import com.zendatro.moudles.base.FileTcpPak;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class ChatPakg implements FileTcpPak {
    private int heartbeat = -1;//在线心跳
    public static final int SEND_no = 0;
    public static final int SEND_has = 1;
    public static final int CHAT_KIND_text = 0;
    public static final int CHAT_KIND_mime = 1;
    public static final int CHAT_KIND_action = 2;
    public static final int AIMS = 1;
    public static final int coding_action = 0;
    public static final int coding_mime = 0;
    public static final int coding_GpName = 1;
    public static final int coding_msg = 1;
    private ArrayList<String> msgPakg = new ArrayList<>();

    public ChatPakg(String pid, int kind, int bit, String gpName,String msg,String... accs){
        String pak_Pid = getPak_Pid(pid);
        msgPakg.add(pak_Pid);
        CSSLog.w("ChatPakg", "pak_pid =" + pak_Pid);
        int pak_Mark = getPak_Mark(kind, bit);//消息编码
        msgPakg.add("" + pak_Mark);
        CSSLog.w("ChatPakg", "pak_mark =" + pak_Mark);
        // An empty group name or "$-1" is sent as the placeholder "$-1", the same placeholder used
        // for an empty recipient list.
        if (TextUtils.isEmpty(gpName) || "$-1".equals(gpName)){
            msgPakg.add("$-1");
        }else {
            byte[] bytes = gpName.getBytes(Charset.forName("UTF-16BE"));
            msgPakg.add(new String(bytes, Charset.forName("ISO-8859-1")));
            CSSLog.w("ChatPakg", "gpName =" + (gpName));
        }
        String pak_Accs = getPak_Accs(accs);
        msgPakg.add(pak_Accs);
        CSSLog.w("ChatPakg", "pak_accs =" + pak_Accs);
        String pak_Mag = getPak_Mag(kind, msg);
        msgPakg.add(pak_Mag);
        CSSLog.w("ChatPakg", "pak_mag =" + pak_Mag);
    }

    @Override
    public void setHb(int heart) {
        this.heartbeat = heart;
    }

    @Override
    public int getHb() {
        return this.heartbeat;
    }

    public ArrayList<String> pack() {
        ArrayList<String> pairs = new ArrayList<>();
        // Fixed order: command word at index 0, heartbeat at index 1, then the five stored fields.
        pairs.add(0, getCmdWorld());
        pairs.add(1, "" + heartbeat);
        pairs.addAll(msgPakg);
        return pairs;
    }

    @Override
    public String toString() {
        return "ChatPakg{" +
                "hb=" + heartbeat +
                "\r\n" +
                ", msgPakg=" + Arrays.toString(msgPakg.toArray()) +
                '}' + "\r\n";
    }

    @Override
    public String getCmdWorld() {
        return "cmn_chat";
    }

    private String getPak_Pid(String pid) {
        StringBuffer sb = new StringBuffer();
        TcpUtils.getIDHexStr(pid, sb);
        return sb.toString();
    }

    /**
     * Builds the binary string "00" + three kind bits + "11" + bit. For example, text kind with
     * bit 1 gives "00001111", which is 15. An unknown kind adds no kind bits, so the string is
     * shorter. A bit other than 0 or 1 makes parseInt throw NumberFormatException.
     */
    private int getPak_Mark(int kind, int bit) {
        StringBuffer sb = new StringBuffer();
        //00 XXX 11 bit
        //CHAT_KIND_text = 001
        //CHAT_KIND_mime = 010
        //CHAT_KIND_action = 100
        sb.append("00");
        switch (kind) {
            case CHAT_KIND_text:
                sb.append("001");
                break;
            case CHAT_KIND_mime:
                sb.append("010");
                break;
            case CHAT_KIND_action:
                sb.append("100");
                break;
        }
        sb.append("11");
        sb.append(bit + "");
        String nm = sb.toString();
        CSSLog.w("bbs", "nm =" + nm);
        return Integer.parseInt(nm, 2);
    }

    /***
     * 接收人列表
     */
    private String getPak_Accs(String[] accs) {
        if (accs == null || accs.length <= 0) {
            return "$-1";
        }
        StringBuffer sb = new StringBuffer();
        // One recipient is returned unchanged; more are joined with commas, so {"a","b"} gives
        // "a,b".
        if (accs.length == AIMS) {
            return accs[0];
        } else {
            for (int i = 0; i < accs.length; i++) {
                String aim = accs[i];
                if (i < (accs.length - 1)){
                    aim = aim + ",";
                }
                sb.append(aim);
            }
        }
        return sb.toString();
    }

    /***
     * 消息
     */
    private String getPak_Mag(int kind, String msg) {
        String result = null;
        // Text bodies turn each UTF-16BE byte into one char, matching the group-name encoding
        // above. Other kinds use UTF-8 bytes decoded back with the platform default charset. A
        // null msg throws NullPointerException in both branches.
        if (kind == CHAT_KIND_text) {
            byte[] bytes = msg.getBytes(Charset.forName("UTF-16BE"));
            StringBuffer sb = new StringBuffer(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                sb.append((char) (bytes[i] & 0xFF));
            }
            result = sb.toString();
        }else {
            byte[] bytes = msg.getBytes(Charset.forName("UTF-8"));
            result = new String(bytes);
        }
        return result;
    }
}
