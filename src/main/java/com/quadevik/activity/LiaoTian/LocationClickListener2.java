/*
 * Opens SelectLoactionActivity for a tapped message. The bundle carries the adapter's msgUserId,
 * the message's nickname and deviceId, the whole MessageInfo under "location", and isMessage set
 * to true. The activity is started from the adapter's activity field.
 */
package com.quadevik.activity.LiaoTian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocationClickListener2 implements View.OnClickListener {

        final ChatAdapter owner;
        private final MessageInfo info;

        LocationClickListener2(ChatAdapter owner, MessageInfo info) {
            this.owner = owner;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(owner.context, SelectLoactionActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("msgUserId", owner.msgUserId);
            bundle.putString("msgUserName", info.messageNickname);
            bundle.putString("deviceId", info.deviceId);
            // putSerializable only accepts a Serializable, so MessageInfo must implement that
            // interface.
            bundle.putSerializable("location", info);
            bundle.putBoolean("isMessage", true);
            intent.putExtras(bundle);

            owner.activity.startActivity(intent);
        }
    }
