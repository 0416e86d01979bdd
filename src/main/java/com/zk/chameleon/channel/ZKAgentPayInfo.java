/*
 * Collects order fields in a map whose keys are the agent server's parameter names.
 * ZKEventAnalysisCenter.Buy merges the map into its request, and toString renders the same map as
 * JSON.
 */
package com.zk.chameleon.channel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The order sent to the agent server; each field is kept under the name the server reads.
 */
public class ZKAgentPayInfo {
    /**
     * Package-private so that Buy can read it directly. A key exists only after its setter has
     * run, and calling a setter again replaces the earlier value.
     */
    final Map<String, Object> fields = new HashMap<String, Object>();

    public void setOut_trade_no(String out_trade_no) {
        fields.put("out_trade_no", out_trade_no);
    }

    public void setRole_name(String role_name) {
        fields.put("role_name", role_name);
    }

    public void setRole_id(String role_id) {
        fields.put("role_id", role_id);
    }

    /**
     * Stored as an Integer, not text, so toString writes coin as a JSON number; total_fee works
     * the same way.
     */
    public void setCoin(int coin) {
        fields.put("coin", coin);
    }

    public void setServer_name(String server_name) {
        fields.put("server_name", server_name);
    }

    public void setProduct_id(String product_id) {
        fields.put("product_id", product_id);
    }

    public void setTotal_fee(int total_fee) {
        fields.put("total_fee", total_fee);
    }

    public void setServer_id(String server_id) {
        fields.put("server_id", server_id);
    }

    public void setExtend(String extend) {
        fields.put("extend", extend);
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
