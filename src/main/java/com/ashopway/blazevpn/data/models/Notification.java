package com.ashopway.blazevpn.data.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A message for the user, kept in the notifications table. */
@Entity(tableName = "notifications")
public class Notification {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title;
    public String message;
    /** When it arrived, in ms since the epoch. */
    public long receiveTime;
    public boolean read;
}
