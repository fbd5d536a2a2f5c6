package com.belbevik.component_users.entity;

/** A row of a user's collection list. */
public class CollectEntity {
}
