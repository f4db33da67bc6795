/*
 * Thin wrapper over an ArrayList of objects with typed accessors; items is null until reset
 * creates the list, so reset must run before any other call.
 */
package app.calc;

import java.util.ArrayList;

public class ValueList extends ResettableBase {
 public ArrayList<Object> items;

 @Override
 public void reset() {
  this.items = new ArrayList<>();
 }

 public Object getObject(int index) {
  return this.items.get(index);
 }

 /**
  * Typed getters cast rather than convert, so getInt on a stored Float throws ClassCastException.
  */
 public float getFloat(int index) {
  return (Float) this.items.get(index);
 }

 public int getInt(int index) {
  return (Integer) this.items.get(index);
 }

 public String getString(int index) {
  return (String) this.items.get(index);
 }

 public int size() {
  return this.items.size();
 }

 /**
  * On an empty list this calls remove(-1) and throws IndexOutOfBoundsException.
  */
 public Object removeLast() {
  ArrayList<Object> list = this.items;
  return list.remove(list.size() - 1);
 }

 public void addFloat(float value) {
  this.items.add(Float.valueOf(value));
 }

 public void addInt(int value) {
  this.items.add(Integer.valueOf(value));
 }

 public void setInt(int index, int value) {
  this.items.set(index, Integer.valueOf(value));
 }
}
