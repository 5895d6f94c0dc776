package com.ashopway.blazevpn.data.models;

import android.content.Context;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ashopway.blazevpn.R;

import java.io.Serializable;

/** A VPN server as the server-list API sends it and the servers table stores it. */
@Entity(tableName = "servers")
public class Server implements Serializable {
    /** The id of the "Auto" entry, which stands for the server that the auto mode picks. */
    public static final int AUTO_ID = 0;
    private static final String[] AUTO_MODE_VALUES = {"fastest", "random"};
    public static final Companion Companion = new Companion();

    @PrimaryKey
    public int id;
    public String name;
    /** Two-letter country code. */
    public String country;
    public String host;
    public int port;
    /** Round trip of the last reachability check in ms, -1 when unknown or unreachable. */
    public int ping = -1;

    public boolean isAuto() {
        return id == AUTO_ID;
    }

    public static String[] getAutoModeEntries(Context context) {
        return context.getResources().getStringArray(R.array.auto_mode_entries);
    }

    public static String[] getAutoModeValues() {
        return AUTO_MODE_VALUES.clone();
    }

    /** The label of an auto mode value; an unknown value reads as the first mode. */
    public static String getAutoModeString(Context context, String value) {
        String[] entries = getAutoModeEntries(context);
        for (int i = 0; i < AUTO_MODE_VALUES.length; i++) {
            if (AUTO_MODE_VALUES[i].equals(value)) {
                return entries[i];
            }
        }
        return entries[0];
    }

    public static final class Companion {
        public Server auto() {
            Server server = new Server();
            server.id = AUTO_ID;
            server.name = "Auto";
            return server;
        }
    }
}
